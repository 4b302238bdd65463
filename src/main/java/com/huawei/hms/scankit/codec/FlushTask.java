/*
 * TimerTask that marks its EventBatcher as armed for flushing and then flushes it. Any exception
 * is logged under the batcher's tag instead of escaping, because an uncaught exception in a
 * TimerTask cancels the Timer that runs it.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.BatchedScanReport;
import com.huawei.hms.scankit.p.BatchedScanReport.EventBatcher;
import com.huawei.hms.scankit.util.LogUtils;
import com.telnenor.security.StringDecrypter;

import java.util.TimerTask;

public class FlushTask extends TimerTask {
    public final EventBatcher owner;

    public FlushTask(EventBatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The armed flag is set before the flush is called.
            EventBatcher.setFlushArmed(this.owner, true);
            EventBatcher.flush(this.owner);
        } catch (Exception unused) {
            LogUtils.error(EventBatcher.getTag(this.owner), StringDecrypter.decrypt("}{s}\u007f"));
        }
    }
}
