package com.huawei.hms.scankit.p;

import android.graphics.Point;
import android.hardware.Camera;

import com.fenrevan.mename.Log;
import com.telnenor.security.StringDecrypter;

import java.util.List;

public final class CameraConfigurator {
    private Point pictureSize;

    public Point previewSize;

    private CameraConfig settings;

    /**
     * Apply new settings.
     */
    public final void applySettings(Camera camera, CameraConfig cameraSettings) {
        // Both arguments are required; a null camera or null settings throws
        // IllegalArgumentException before anything is changed.
        if (camera != null && cameraSettings != null) {
            // Read the current parameters from the current camera.
            Camera.Parameters parameters = camera.getParameters();
            this.settings = cameraSettings;
            // Set size of preview size
            this.previewSize = findClosestSize(
                    parameters,
                    cameraSettings.getPreviewSize(),
                    false);

            Log.print(StringDecrypter.decrypt("urru"), StringDecrypter.decrypt("urs\u007f") + previewSize.toString());

            // A picture size is chosen only when getMode() is 0, the same condition under which it
            // is applied below.
            if (cameraSettings.getMode() == 0) {
                this.pictureSize = findClosestSize(
                        parameters,
                        cameraSettings.getPreviewSize(),
                        true);
                Log.print(StringDecrypter.decrypt("urru"), StringDecrypter.decrypt("ursx") + pictureSize.toString());
            }
            // Fresh parameters are read for the update; the earlier copy is used only to list
            // supported sizes.
            Camera.Parameters newParameters = camera.getParameters();
            if (this.settings != null) {
                newParameters.setPreviewSize(this.previewSize.x, this.previewSize.y);
                if (this.settings.getMode() == 0) {
                    newParameters.setPictureSize(this.pictureSize.x, this.pictureSize.y);
                }
                String flashMode = this.settings.getFlashMode();
                // Any flash mode other than the two accepted values falls back to the first one. A
                // null mode throws NullPointerException here.
                if (!flashMode.equals(StringDecrypter.decrypt("}~s{")) && !flashMode.equals(StringDecrypter.decrypt("}~sy"))) {
                    flashMode = StringDecrypter.decrypt("}~s{");
                }
                newParameters.setFlashMode(flashMode);
                setFocusMode(newParameters);
                if (newParameters.isZoomSupported()) {
                    // Zoom is an index into the camera's zoom ratios, so 1 is the first step above
                    // no zoom.
                    int zoom = 1;
                    newParameters.setZoom(zoom);
                } else {
                    Log.print(StringDecrypter.decrypt("urru"), StringDecrypter.decrypt("ursy"));
                }

                if (this.settings.isRecordingHint()) {
                    newParameters.setRecordingHint(true);
                }
                // All changes go to the camera in one call; the camera throws a RuntimeException
                // if it rejects any value.
                camera.setParameters(newParameters);
            }
        } else {
            throw new IllegalArgumentException(StringDecrypter.decrypt("ursz"));
        }
    }

    /**
     * Set the first supported focus mode of the preferred list.
     */
    private static void setFocusMode(Camera.Parameters newParameters) {
        // These are in order of preference: the first one the camera supports is used. If none is
        // supported, the focus mode is left unchanged.
        String[] mod = {StringDecrypter.decrypt("}~r|"), StringDecrypter.decrypt("}~r}"), StringDecrypter.decrypt("}\u007f{t")};
        List<String> focusModes = newParameters.getSupportedFocusModes();
        if (focusModes == null) {
            Log.print(StringDecrypter.decrypt("urru"), StringDecrypter.decrypt("urs}"));
            return;
        }

        String focusMode = null;
        for (int i = 0; i < 3; ++i) {
            if (focusModes.contains(mod[i])) {
                focusMode = mod[i];
                break;
            }
        }

        if (focusMode != null) {
            Log.print(StringDecrypter.decrypt("urru"), StringDecrypter.decrypt("urs~") + focusMode);
            newParameters.setFocusMode(focusMode);
        }
    }

    /**
     * Get closest size according to the given size.
     */
    private static Point findClosestSize(Camera.Parameters parameters,
                                    Point size, boolean picture) {
        Point point = null;
        List<Camera.Size> sizes = null;
        if (!picture) {
            sizes = parameters.getSupportedPreviewSizes();
        } else {
            sizes = parameters.getSupportedPictureSizes();
        }
        // With no sizes reported the result is (0,0), and that value is still applied as the size.
        if (sizes == null || sizes.isEmpty()) {
            Log.print(StringDecrypter.decrypt("urru"), StringDecrypter.decrypt("urs|"));
            point = new Point(0, 0);
        } else {
            point = findBestSize(sizes, size);
        }
        return point;
    }

    /**
     * To find the best-matched point for the given size and supported sizes.
     */
    private static Point findBestSize(List<Camera.Size> sizeList, Point pointSize) {
        int bestX = 0;
        int bestY = 0;
        // If the target height is 0, this ratio is infinite or NaN, so only an exact size match
        // can be chosen.
        double currentWhRatio = (double) pointSize.x / pointSize.y;
        double minRatioDiff = Double.MAX_VALUE;

        for (Camera.Size size : sizeList) {
            int x = size.width;
            int y = size.height;

            if (x == pointSize.x && y == pointSize.y) {
                return new Point(x, y);
            } else {
                double diff;
                // Sizes under 153600 pixels are skipped; 480x320 is exactly 153600 and is kept,
                // 400x300 (120000) is not.
                if (x * y < 153600.0d) {
                    continue;
                }
                diff = (double) x / y - currentWhRatio;

                // Ties keep the earlier size. If every size is skipped, the result is (0,0).
                if (Math.abs(diff) < minRatioDiff) {
                    minRatioDiff = Math.abs(diff);
                    bestX = x;
                    bestY = y;
                }
            }
        }

        return new Point(bestX, bestY);
    }
}
