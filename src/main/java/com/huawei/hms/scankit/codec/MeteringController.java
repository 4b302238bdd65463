/*
 * Wraps a Camera handle for reading and writing metering areas. Every method is synchronized on
 * the controller, so swapping the camera through setCamera cannot interleave with a read or an
 * update. Camera failures are logged and never rethrown.
 */
package com.huawei.hms.scankit.codec;

import android.graphics.Rect;
import android.hardware.Camera;

import com.fenrevan.mename.LogHelper;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

public final class MeteringController {
    private Camera camera;

    public final synchronized void setCamera(Camera camera) {
        this.camera = camera;
    }

    public final synchronized MeteringInfo getMeteringArea() {
        int maxMeteringAreas = 0;
        Rect areaRect;
        // Any RuntimeException here, such as a null camera or an empty area list, keeps whatever
        // maxMeteringAreas was read so far (0 if the first call failed) and returns a null
        // rectangle.
        try {
            maxMeteringAreas = this.camera.getParameters().getMaxNumMeteringAreas();
            areaRect = this.camera.getParameters().getMeteringAreas().get(0).rect;
        } catch (RuntimeException r) {
            String str = new StringBuilder(StringDecrypter.decrypt("}{pxr")).append(r.getMessage()).toString();
            LogHelper.error(StringDecrypter.decrypt("urru"), str);
            areaRect = null;
        }
        return new MeteringInfo(maxMeteringAreas, areaRect);
    }

    public final synchronized void setMeteringAreas(List<MeteringInfo.Area> areas) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters p = this.camera.getParameters();
        List<Camera.Area> meteringAreas = new ArrayList<>();
        // Copies each area's rect and weight into a Camera.Area in the same order. An empty list
        // applies an empty area list.
        for (int i = 0; i < areas.size(); i++) {
            meteringAreas.add(new Camera.Area(areas.get(i).rect, areas.get(i).weight));
        }
        p.setMeteringAreas(meteringAreas);
        // A rejected parameter set is only logged, so callers get no failure signal.
        try {
            this.camera.setParameters(p);
        } catch (RuntimeException r) {
            String str = new StringBuilder(StringDecrypter.decrypt("}{py{")).append(r.getMessage()).toString();
            LogHelper.error(StringDecrypter.decrypt("urru"), str);
        }
    }
}
