/*
 * Lazily creates one shared ReportSession from TrackerFactory and forwards events to it only while
 * FeatureSwitch reports that it is enabled. flush sends a report with -1, and logEvent forwards
 * groups 0 and 1 with their action and labels.
 */
package com.huawei.hms.scankit.codec;

import com.telnenor.security.StringDecrypter;

import java.util.LinkedHashMap;

public abstract class EventLogger {

    public static ReportSession instance;

    /**
     * Synchronized so that concurrent first calls create only one session. If create returns null,
     * later calls try again.
     */
    public static synchronized ReportSession getInstance() {
        if (instance == null) {
            instance = TrackerFactory.INSTANCE.create();
        }
        return instance;
    }

    public static void flush() {
        ReportSession tracker = getInstance();
        if (tracker != null && FeatureSwitch.INSTANCE.isEnabled()) {
            instance.report(-1);
        }
    }

    // Only event groups 0 and 1 are reported; others are just logged
    public static void logEvent(int groupType, String action, LinkedHashMap<String, String> labels) {
        ReportSession tracker = getInstance();
        if (tracker != null && FeatureSwitch.INSTANCE.isEnabled()) {
            if (groupType == 1 || groupType == 0) {
                instance.report(groupType, action, labels);
                return;
            }
            Logger2.info(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~su") + groupType);
        }
    }
}
