package com.huawei.hms.scankit.p;

import android.hardware.Camera;

import com.fenrevan.mename.Log;
import com.telnenor.security.StringDecrypter;

public final class ExposureController {
    private Camera camera;

    public final synchronized void setCamera(Camera camera) {
        this.camera = camera;
    }
    /**
     * setCamera(Camera) must be called first, or this throws NullPointerException. Each getter
     * call reads the parameters anew.
     */
    public final synchronized ExposureInfo getExposureInfo() {
        int MaxExposureCompensation = camera.getParameters().getMaxExposureCompensation();
        int MinExposureCompensation = camera.getParameters().getMinExposureCompensation();
        int ExposureCompensation = camera.getParameters().getExposureCompensation();
        float ExposureCompensationStep = camera.getParameters().getExposureCompensationStep();
        return new ExposureInfo(MaxExposureCompensation,MinExposureCompensation,ExposureCompensation,ExposureCompensationStep);
    }

    /**
     * A null camera is ignored. A RuntimeException from the camera, such as one for an
     * out-of-range level, is logged and swallowed.
     */
    public final synchronized void setExposureCompensation(int level) {
        if(camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            params.setExposureCompensation(level);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            Log.print(StringDecrypter.decrypt("urru"), StringDecrypter.decrypt("}{s~s"));
        }
    }

}
