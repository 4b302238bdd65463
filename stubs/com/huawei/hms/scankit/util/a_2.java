// Stand-in for com.huawei.hms.scankit.util.a_2 (scan kit log, not served): a() info, b() error.
package com.huawei.hms.scankit.util;

import android.util.Log;

public final class a_2 {
    private a_2() {}

    public static void a(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
