package com.huawei.hms.support.api.entity.location.common;

/**
 * Stand-in for the Huawei location kit's base request entity (not served): the transaction id and
 * package name of the calling app.
 */
public class LocationBaseRequest {
    private final String tid;
    private final String packageName;

    public LocationBaseRequest(String tid, String packageName) {
        this.tid = tid;
        this.packageName = packageName;
    }

    public String getTid() {
        return tid;
    }

    public String getPackageName() {
        return packageName;
    }
}
