package com.huawei.location.sdm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LocationCallback2;

/**
 * Stand-in for the Huawei low-power location engine (not served, a device engine): it keeps the
 * callbacks registered with it but supports no request, as on a device without that engine.
 */
public class Sdm {
    private final List<LocationCallback2> callbacks = new CopyOnWriteArrayList<>();

    /** Registers a callback. */
    public void k(LocationCallback2 callback) {
        callbacks.add(callback);
    }

    /** Removes a callback. */
    public void j(LocationCallback2 callback) {
        callbacks.remove(callback);
    }

    public boolean support(long timeInterval, float distance) {
        return false;
    }
}
