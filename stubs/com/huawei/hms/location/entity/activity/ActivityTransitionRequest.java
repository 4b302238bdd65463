package com.huawei.hms.location.entity.activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Huawei location kit's ActivityTransitionRequest (not served): the transitions asked for. */
public class ActivityTransitionRequest {
    private List<ActivityTransition> transitions = new ArrayList<>();

    public void setTransitions(List<ActivityTransition> transitions) {
        this.transitions = transitions == null ? new ArrayList<>() : new ArrayList<>(transitions);
    }

    public List<ActivityTransition> getTransitions() {
        return transitions;
    }
}
