package com.huawei.location.sdm;

import unnamed.SdmLocationListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Huawei low-power location engine (not served, a device engine): it keeps the
 * callbacks registered with it but supports no request, as on a device without that engine.
 */
public class Sdm {
    private final List<SdmLocationListener> callbacks = new CopyOnWriteArrayList<>();

    /** Registers a callback. */
    public void k(SdmLocationListener callback) {
        callbacks.add(callback);
    }

    /** Removes a callback. */
    public void j(SdmLocationListener callback) {
        callbacks.remove(callback);
    }

    public boolean support(long timeInterval, float distance) {
        return false;
    }
}
