package com.huawei.hms.location.entity.activity;

/** Stand-in for the Huawei location kit's ActivityTransition (not served): an activity type and a transition into or out of it. */
public class ActivityTransition {
    private final int activityType;
    private final int transitionType;

    public ActivityTransition(int activityType, int transitionType) {
        this.activityType = activityType;
        this.transitionType = transitionType;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getTransitionType() {
        return transitionType;
    }
}
