package com.huawei.hms.framework.network.grs.g.k;

import android.os.SystemClock;

import com.huawei.hms.framework.network.grs.response.GrsResponse;

import java.util.concurrent.Future;

/**
 * A running or finished server query, shared by the callers of one parameter key while it runs
 * and for five minutes after it started.
 */
public class RunningQuery {
    private static final long REUSE_MILLIS = 300000L;

    private final Future<GrsResponse> future;

    private final long startTime = SystemClock.elapsedRealtime();

    public RunningQuery(Future<GrsResponse> future) {
        this.future = future;
    }

    public Future<GrsResponse> getFuture() {
        return future;
    }

    public boolean isReusable() {
        return !future.isDone() || SystemClock.elapsedRealtime() - startTime <= REUSE_MILLIS;
    }
}
