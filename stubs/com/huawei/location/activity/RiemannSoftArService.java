package com.huawei.location.activity;

import com.huawei.hms.location.entity.activity.ActivityTransitionRequest;
import com.huawei.location.base.activity.AbstractARServiceManager;
import com.huawei.location.base.activity.callback.ARCallback;
import com.huawei.location.base.activity.callback.ATCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Huawei on-device activity-recognition engine (not served, a device engine): it
 * keeps each registered callback with its detection interval or transition request and detects
 * nothing, as on a device without the engine's sensors model.
 */
public final class RiemannSoftArService extends AbstractARServiceManager {
    private static final RiemannSoftArService INSTANCE = new RiemannSoftArService();

    private final Map<ARCallback, Long> activityRequests = new ConcurrentHashMap<>();
    private final Map<ATCallback, ActivityTransitionRequest> transitionRequests = new ConcurrentHashMap<>();

    private RiemannSoftArService() {
    }

    public static RiemannSoftArService getInstance() {
        return INSTANCE;
    }

    @Override
    public void requestActivityUpdates(long detectionIntervalMillis, ARCallback arCallback, Object clientInfo) {
        activityRequests.put(arCallback, detectionIntervalMillis);
    }

    @Override
    public void removeActivityUpdates(ARCallback arCallback, Object clientInfo) {
        activityRequests.remove(arCallback);
    }

    @Override
    public void requestActivityTransitionUpdates(ActivityTransitionRequest request, ATCallback atCallback, Object clientInfo) {
        transitionRequests.put(atCallback, request);
    }

    @Override
    public void removeActivityTransitionUpdates(ATCallback atCallback, Object clientInfo) {
        transitionRequests.remove(atCallback);
    }

    /** The detection interval registered for a callback, or null when none is. */
    public Long getDetectionInterval(ARCallback arCallback) {
        return activityRequests.get(arCallback);
    }

    public ActivityTransitionRequest getTransitionRequest(ATCallback atCallback) {
        return transitionRequests.get(atCallback);
    }
}
