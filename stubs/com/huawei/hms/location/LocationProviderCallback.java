package com.huawei.hms.location;

/**
 * Stand-in for the Huawei location kit's provider callback (not served): told of each location
 * result a provider delivers.
 */
public abstract class LocationProviderCallback {
    public abstract void onLocationChanged(HwLocationResult result);
}
