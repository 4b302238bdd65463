package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.Ra;

import java.util.TimerTask;

/**
 * Run every few seconds while a scan session's timer runs: sends what the reporter has kept.
 */
public class CacheRefreshTask extends TimerTask {
    @Override
    public void run() {
        Ra.a.a();
    }
}
