package com.huawei.hms.support.api.entity.location.updates;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.common.LocationBaseRequest;

import java.util.UUID;

/**
 * Stand-in for the Huawei location kit's request entity (not served): a location request with the
 * transaction id and package of its caller, and an id of its own.
 */
public class RequestLocationUpdatesRequest extends LocationBaseRequest {
    private final String uuid = UUID.randomUUID().toString();
    private final LocationRequest locationRequest;

    public RequestLocationUpdatesRequest(String tid, String packageName, LocationRequest locationRequest) {
        super(tid, packageName);
        this.locationRequest = locationRequest;
    }

    public String getUuid() {
        return uuid;
    }

    public LocationRequest getLocationRequest() {
        return locationRequest;
    }
}
