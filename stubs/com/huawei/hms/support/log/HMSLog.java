// Stand-in for com.huawei.hms.support.log.HMSLog (HMS base SDK, not served): logs to android.util.Log.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {
    private HMSLog() {}

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
