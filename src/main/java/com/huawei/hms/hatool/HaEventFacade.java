package com.huawei.hms.hatool;

import android.content.Context;

import com.telnenor.security.StringDecrypter;

import java.util.LinkedHashMap;

public abstract class HaEventFacade {
    public static AnalyticsEngine engine;

    /**
     * Lazily creates the shared engine; synchronized so concurrent first calls create it only
     * once.
     */
    public static synchronized AnalyticsEngine getInstance() {
        if (engine == null) {
            engine = AnalyticsFactory.getInstance().createEngine();
        }
        return engine;
    }

    public static void reportEvent(int reportPolicy, String appID, LinkedHashMap<String, String> data) {
        // Events are dropped unless an engine exists and ConfigManager reports reporting enabled.
        if (getInstance() != null && ConfigManager.getInstance().isEnabled()) {
            // Only policies 0 and 1 are forwarded; any other value is logged and the event is
            // dropped.
            if (reportPolicy == 1 || reportPolicy == 0) {
                engine.reportEvent(reportPolicy, appID, data);
            } else {
                String message = new StringBuilder(StringDecrypter.decrypt("u~su")).append(reportPolicy).toString();
                LogUtil.d(StringDecrypter.decrypt("uyzy"), message);
            }
        }
    }

    @Deprecated
    public static void onEvent(Context context, String appID, String appID2) {
        // Unlike reportEvent, this does not check ConfigManager.
        if (getInstance() != null) {
            engine.onEvent(context, appID, appID2);
        }
    }

    public static boolean isEnabled() {
        return AnalyticsFactory.getInstance().isEnabled();
    }

    public static void flushEvents() {
        if (getInstance() != null && ConfigManager.getInstance().isEnabled()) {
            engine.flush(-1);
        }
    }
}
