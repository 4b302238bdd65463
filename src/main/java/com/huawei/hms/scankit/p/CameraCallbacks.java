package com.huawei.hms.scankit.p;

/**
 * Camera callbacks of the scan kit.
 */
public final class CameraCallbacks {
    private CameraCallbacks() {
    }

    /** Receives each preview frame (NV21 bytes). */
    public interface PreviewFrameListener {
        void onPreviewFrame(byte[] data);
    }
}
