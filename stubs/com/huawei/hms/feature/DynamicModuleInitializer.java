// Stand-in for com.huawei.hms.feature.DynamicModuleInitializer (HMS dynamic-module host, not
// served): holds the Context the host gives a dynamic module when it starts it.
package com.huawei.hms.feature;

import android.content.Context;

public final class DynamicModuleInitializer {
    private static volatile Context context;

    private DynamicModuleInitializer() {}

    public static void initialize(Context moduleContext) {
        context = moduleContext;
    }

    public static Context getContext() {
        return context;
    }
}
