package com.huawei.hms.support.api.entity.location.updates;

import com.huawei.hms.location.LocationRequest;

/**
 * Stand-in for the Huawei location kit's request entity (not served): a location request with the
 * transaction id and package of its caller.
 */
public class RequestLocationUpdatesRequest {
    private final String tid;
    private final String packageName;
    private final LocationRequest locationRequest;

    public RequestLocationUpdatesRequest(String tid, String packageName, LocationRequest locationRequest) {
        this.tid = tid;
        this.packageName = packageName;
        this.locationRequest = locationRequest;
    }

    public String getTid() {
        return tid;
    }

    public String getPackageName() {
        return packageName;
    }

    public LocationRequest getLocationRequest() {
        return locationRequest;
    }
}
