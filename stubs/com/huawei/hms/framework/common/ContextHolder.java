// Stand-in for com.huawei.hms.framework.common.ContextHolder (HMS network framework, not
// served): holds the application context when the host sets one.
package com.huawei.hms.framework.common;

import android.content.Context;

public final class ContextHolder {
    private static volatile Context appContext;

    private ContextHolder() {}

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
