// Stand-in for com.huawei.hms.framework.common.ContextCompat (HMS network framework, not served).
package com.huawei.hms.framework.common;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {}

    public static Object getSystemService(Context context, String name) {
        return context == null || name == null ? null : context.getSystemService(name);
    }
}
