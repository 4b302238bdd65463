package com.huawei.hms.framework.network.grs.g.k;

import android.os.SystemClock;

import com.huawei.hms.framework.network.grs.response.GrsResponse;

import java.util.concurrent.Future;

/**
 * A running or finished server query, shared by the callers of one parameter key while it runs
 * and for five minutes after it started.
 */
public class b {
    private static final long REUSE_MILLIS = 300000L;

    private final Future<GrsResponse> a;

    private final long b = SystemClock.elapsedRealtime();

    public b(Future<GrsResponse> future) {
        this.a = future;
    }

    public Future<GrsResponse> a() {
        return a;
    }

    public boolean b() {
        return !a.isDone() || SystemClock.elapsedRealtime() - b <= REUSE_MILLIS;
    }
}
