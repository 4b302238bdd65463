package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.util.LogUtils;
import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.p.Kc;

import java.util.TimerTask;

public class FlushTask extends TimerTask {
    public final Kc.b owner;

    public FlushTask(Kc.b owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The owner is marked scheduled before flushing. Any exception is logged and
            // swallowed, because an exception escaping a TimerTask would end the timer's thread.
            Kc.b.a(this.owner, true);
            Kc.b.b(this.owner);
        } catch (Exception unused) {
            LogUtils.error(Kc.b.a(this.owner), StringDecrypter.decrypt("}{s}\u007f"));
        }
    }
}
