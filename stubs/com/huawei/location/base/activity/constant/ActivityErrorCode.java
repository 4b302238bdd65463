package com.huawei.location.base.activity.constant;

/** Stand-in for the Huawei activity-recognition error codes (not served): the message of a code. */
public final class ActivityErrorCode {
    private ActivityErrorCode() {
    }

    public static String getErrorCodeMessage(int code) {
        return "activity recognition error " + code;
    }
}
