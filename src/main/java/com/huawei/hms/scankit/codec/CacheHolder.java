package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.ScanOptionsSlots;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the app's reporting config and each report session's option slots, by session id.
 */
public final class CacheHolder {
    private static final CacheHolder INSTANCE = new CacheHolder();

    private final Map<String, ScanOptionsSlots> slots = new ConcurrentHashMap<>();

    private final ScanConfig config = new ScanConfig();

    private final AppData appData = new AppData();

    public static CacheHolder getInstance() {
        return INSTANCE;
    }

    public void put(String sessionId, ScanOptionsSlots dataSlots) {
        slots.put(sessionId, dataSlots);
    }

    /** The slots of a session, or null when no session of that id was created. */
    public ScanOptionsSlots get(String sessionId) {
        return sessionId == null ? null : slots.get(sessionId);
    }

    /** The ids of the sessions created so far. */
    public Set<String> getKnownKeys() {
        return slots.keySet();
    }

    public ScanConfig getConfig() {
        return config;
    }

    public AppData getAppData() {
        return appData;
    }
}
