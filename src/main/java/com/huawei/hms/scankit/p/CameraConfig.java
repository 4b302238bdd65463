package com.huawei.hms.scankit.p;

import android.graphics.Point;

/**
 * Camera settings CameraConfigurator applies: the wanted preview size, the mode (0 also sets a
 * picture size), the flash mode and whether to hint video recording.
 */
public class CameraConfig {
    private final Point previewSize;

    private final int mode;

    private final String flashMode;

    private final boolean recordingHint;

    public CameraConfig(Point size, int mode, String flashMode, boolean recordingHint) {
        this.previewSize = size;
        this.mode = mode;
        this.flashMode = flashMode;
        this.recordingHint = recordingHint;
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    public int getMode() {
        return mode;
    }

    public boolean isRecordingHint() {
        return recordingHint;
    }

    public String getFlashMode() {
        return flashMode;
    }
}
