/*
 * Routes analytics events to one lazily created report session, and gates reporting and flushing
 * on a feature switch. Each public method that uses engine calls getInstance first, so the session
 * is created on first use.
 */
package com.huawei.hms.hatool;

import android.content.Context;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.FeatureSwitch;
import com.huawei.hms.scankit.codec.Logger2;
import com.huawei.hms.scankit.codec.ReportSession;
import com.huawei.hms.scankit.codec.TrackerFactory;

import java.util.LinkedHashMap;

public abstract class HaEventFacade {
    public static ReportSession engine;

    /**
     * Synchronized so that concurrent first calls create only one session; if the factory returns
     * null, the next call tries again.
     */
    public static synchronized ReportSession getInstance() {
        if (engine == null) {
            engine = TrackerFactory.INSTANCE.create();
        }
        return engine;
    }

    public static void reportEvent(int reportPolicy, String appID, LinkedHashMap<String, String> data) {
        if (getInstance() != null && FeatureSwitch.INSTANCE.isEnabled()) {
            // Only policies 0 and 1 reach the session; any other value, such as 2, is logged with
            // the policy and dropped.
            if (reportPolicy == 1 || reportPolicy == 0) {
                engine.report(reportPolicy, appID, data);
            } else {
                String message = new StringBuilder(StringDecrypter.decrypt("u~su")).append(reportPolicy).toString();
                Logger2.d(StringDecrypter.decrypt("uyzy"), message);
            }
        }
    }

    /**
     * Unlike reportEvent and flushEvents, this path does not check the feature switch.
     */
    @Deprecated
    public static void onEvent(Context context, String appID, String appID2) {
        if (getInstance() != null) {
            engine.onEvent(context, appID, appID2);
        }
    }

    public static boolean isEnabled() {
        return FeatureSwitch.INSTANCE.isEnabled();
    }

    public static void flushEvents() {
        if (getInstance() != null && FeatureSwitch.INSTANCE.isEnabled()) {
            // Passes -1 as the policy to the session's single-argument report.
            engine.report(-1);
        }
    }
}
