package com.huawei.wisesecurity.ucs.credential.outer;

import android.content.Context;

import java.util.Map;

/** Stand-in for the Huawei UCS credential kit's analytics hook (not served): receives named events. */
public interface HACapability {
    void onEvent(Context context, String eventName, ParamsProvider params);

    interface ParamsProvider {
        Map<String, String> getParams();
    }
}
