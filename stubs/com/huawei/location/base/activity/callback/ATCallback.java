package com.huawei.location.base.activity.callback;

/** Stand-in for the Huawei activity-transition callback (not served): the receiver of transition updates. */
public interface ATCallback {
}
