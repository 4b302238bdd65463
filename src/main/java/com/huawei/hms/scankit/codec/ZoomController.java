/*
 * Wraps a Camera handle for zoom queries and updates, synchronized on the controller like
 * setCamera. Before any zoom is set, the support check guards a null camera by returning false.
 * Failed parameter updates are logged instead of thrown.
 */
package com.huawei.hms.scankit.codec;

import android.hardware.Camera;

import com.fenrevan.mename.LogHelper;
import com.telnenor.security.StringDecrypter;

import java.util.List;

public final class ZoomController {

    private Camera camera;

    public final synchronized void setCamera(Camera camera) {
        this.camera = camera;
    }

    public final synchronized boolean isZoomSupported2() {
        if (this.camera == null) {
            return false;
        }
        return this.camera.getParameters().isZoomSupported();
    }

    public final synchronized ZoomInfo getZoomInfo() {
        // Reads the maximum zoom, current zoom and ratio list through three getParameters calls
        // and bundles them into a ZoomInfo.
        int maxZoom = this.camera.getParameters().getMaxZoom();
        int zoom = this.camera.getParameters().getZoom();
        List<Integer> zoomRatios = this.camera.getParameters().getZoomRatios();
        return new ZoomInfo(maxZoom, zoom, zoomRatios);
    }

    public final synchronized void setZoom(int zoom) {
        if (this.camera == null) {
            return;
        }
        // Reads the full parameter set, changes only the zoom and writes the whole set back. Any
        // RuntimeException from setParameters is logged with its message.
        Camera.Parameters p = this.camera.getParameters();
        p.setZoom(zoom);
        try {
            this.camera.setParameters(p);
        } catch (RuntimeException r) {
            String str = new StringBuilder(StringDecrypter.decrypt("}{s\u007fz")).append(r.getMessage()).toString();
            LogHelper.error(StringDecrypter.decrypt("urru"), str);
        }

    }
}
