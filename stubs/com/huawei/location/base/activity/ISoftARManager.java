package com.huawei.location.base.activity;

import com.huawei.hms.location.entity.activity.ActivityTransition;
import com.huawei.location.base.activity.callback.ARCallback;
import com.huawei.location.base.activity.callback.ATCallback;

import java.util.List;

/** Stand-in for the Huawei activity-recognition manager interface (not served). */
public interface ISoftARManager {
    void removeActivityTransitionUpdates(ATCallback atCallback);

    void removeActivityUpdates(ARCallback arCallback);

    void requestActivityTransitionUpdates(List<ActivityTransition> list, ATCallback atCallback);

    void requestActivityUpdates(long detectionIntervalMillis, ARCallback arCallback);
}
