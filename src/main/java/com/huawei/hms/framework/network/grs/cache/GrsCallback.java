package com.huawei.hms.framework.network.grs.cache;

/**
 * Receives the state of a cache read: 0 nothing cached, 1 fresh, 2 expired.
 */
public class GrsCallback {
    private int cacheState;

    public int getCacheState() {
        return cacheState;
    }

    public void setCacheState(int cacheState) {
        this.cacheState = cacheState;
    }
}
