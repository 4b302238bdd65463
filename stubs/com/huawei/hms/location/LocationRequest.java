package com.huawei.hms.location;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Huawei location kit's LocationRequest (not served): the priority, intervals,
 * displacement, expiry, update count and extras of a location request (no expiry and no update limit
 * unless set).
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000L;
    private float smallestDisplacement;
    private long fastestInterval = 600000L;
    private long maxWaitTime;
    private boolean needAddress;
    private final Map<String, String> extras = new HashMap<>();
    private final long expirationTime = Long.MAX_VALUE;
    private final int numUpdates = Integer.MAX_VALUE;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setSmallestDisplacement(float smallestDisplacement) {
        this.smallestDisplacement = smallestDisplacement;
        return this;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public long getMaxWaitTime() {
        return maxWaitTime;
    }

    public LocationRequest setMaxWaitTime(long maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
        return this;
    }

    public boolean getNeedAddress() {
        return needAddress;
    }
}
