package com.huawei.hms.tss.inner;

/** Stand-in for the Huawei trusted-service callback type (not served); its implementers add their own members. */
public interface TssCallback {
}
