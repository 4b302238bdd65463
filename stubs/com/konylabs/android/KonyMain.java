package com.konylabs.android;

import android.content.Context;

/**
 * Stand-in for the Kony (Temenos Quantum) app host, which is not served: it holds the application
 * context that the host hands to the embedded SDK. The host (or a test) sets it.
 */
public class KonyMain {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
