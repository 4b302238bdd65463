package com.huawei.hms.location;

/** Stand-in for the Huawei location kit's LocationSettingsStates (not served); its holder reads nothing from it. */
public class LocationSettingsStates {
}
