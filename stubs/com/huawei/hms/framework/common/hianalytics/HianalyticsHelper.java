// Stand-in for the HiAnalytics bridge of the HMS network framework (not served, and no analytics
// service here): reporting is on, events are run on one background thread, logged and kept in
// memory, newest last, where a host can read them.
package com.huawei.hms.framework.common.hianalytics;

import android.content.Context;

import com.huawei.hms.framework.common.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HianalyticsHelper {
    private static final HianalyticsHelper INSTANCE = new HianalyticsHelper();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "hianalytics");
        t.setDaemon(true);
        return t;
    });

    private final List<LinkedHashMap<String, String>> events = new ArrayList<>();

    private HianalyticsHelper() {}

    public static HianalyticsHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEnableReportNoSeed(Context context) {
        return context != null;
    }

    public ExecutorService getReportExecutor() {
        return executor;
    }

    public void onEvent(LinkedHashMap<String, String> data, String eventId) {
        Logger.i("HianalyticsHelper", "event " + eventId + ": " + data);
        LinkedHashMap<String, String> event = new LinkedHashMap<>(data);
        event.put("eventId", eventId);
        synchronized (events) {
            events.add(event);
        }
    }

    public List<LinkedHashMap<String, String>> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
