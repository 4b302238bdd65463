package com.huawei.location.base.activity;

import com.huawei.hms.location.entity.activity.ActivityTransitionRequest;
import com.huawei.location.base.activity.callback.ARCallback;
import com.huawei.location.base.activity.callback.ATCallback;

/** Stand-in for the Huawei activity-recognition service base (not served); the last argument is the caller's client info. */
public abstract class AbstractARServiceManager {
    public abstract void requestActivityUpdates(long detectionIntervalMillis, ARCallback arCallback, Object clientInfo);

    public abstract void removeActivityUpdates(ARCallback arCallback, Object clientInfo);

    public abstract void requestActivityTransitionUpdates(ActivityTransitionRequest request, ATCallback atCallback, Object clientInfo);

    public abstract void removeActivityTransitionUpdates(ATCallback atCallback, Object clientInfo);
}
