package com.huawei.hms.scankit.p;

/**
 * Camera callbacks of the scan kit.
 */
public final class Aa {
    private Aa() {
    }

    /** Receives each preview frame (NV21 bytes). */
    public interface d {
        void a(byte[] data);
    }
}
