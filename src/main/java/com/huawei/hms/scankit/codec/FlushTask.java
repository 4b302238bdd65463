package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.util.LogUtils;
import com.telnenor.security.StringDecrypter;

import java.util.TimerTask;

class FlushTask extends TimerTask {
    public final ScanReporter.ReportBatcher owner;

    public FlushTask(ScanReporter.ReportBatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The owner is marked scheduled before flushing. Any exception is logged and
            // swallowed, because an exception escaping a TimerTask would end the timer's thread.
            ScanReporter.ReportBatcher.setScheduled(this.owner, true);
            ScanReporter.ReportBatcher.flush(this.owner);
        } catch (Exception unused) {
            LogUtils.error(ScanReporter.ReportBatcher.getTag(this.owner), StringDecrypter.decrypt("}{s}\u007f"));
        }
    }
}
