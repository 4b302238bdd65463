package com.huawei.hms.tss.inner;

/** Stand-in for the Huawei trusted-service callback type (not served): told the status code of a finished call. */
public interface TssCallback {
    void onResult(int statusCode);
}
