package com.huawei.location.base.activity.callback;

/** Stand-in for the Huawei activity-recognition callback (not served): the receiver of activity updates. */
public interface ARCallback {
}
