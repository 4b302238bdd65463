package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.EventLogClient;

import java.util.TimerTask;

/**
 * Run every few seconds while a scan session's timer runs: sends what the reporter has kept.
 */
public class CacheRefreshTask extends TimerTask {
    @Override
    public void run() {
        EventLogClient.INSTANCE.flush();
    }
}
