package com.huawei.hms.scankit.codec;

import java.util.HashMap;
import java.util.Map;

/**
 * One SessionTracker per app id; each event's time renews (or starts) that app's session.
 */
public final class SessionRegistry {
    private static final SessionRegistry INSTANCE = new SessionRegistry();

    private final Map<String, SessionTracker> trackers = new HashMap<>();

    public static SessionRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized SessionTracker getTracker(String appId, long time) {
        SessionTracker tracker = trackers.get(appId);
        if (tracker == null) {
            tracker = new SessionTracker();
            trackers.put(appId, tracker);
        }
        tracker.refreshSession(time);
        return tracker;
    }
}
