package com.huawei.hms.scankit.p;

import android.hardware.Camera;

import com.fenrevan.mename.Log;
import com.telnenor.security.StringDecrypter;

public final class Ga {
    private Camera a;

    public final synchronized void a(Camera camera) {
        this.a = camera;
    }
    /**
     * a(Camera) must be called first, or this throws NullPointerException. Each getter call reads
     * the parameters anew.
     */
    public final synchronized ya a() {
        int MaxExposureCompensation = a.getParameters().getMaxExposureCompensation();
        int MinExposureCompensation = a.getParameters().getMinExposureCompensation();
        int ExposureCompensation = a.getParameters().getExposureCompensation();
        float ExposureCompensationStep = a.getParameters().getExposureCompensationStep();
        return new ya(MaxExposureCompensation,MinExposureCompensation,ExposureCompensation,ExposureCompensationStep);
    }

    /**
     * A null camera is ignored. A RuntimeException from the camera, such as one for an
     * out-of-range level, is logged and swallowed.
     */
    public final synchronized void a(int level) {
        if(a == null) {
            return;
        }
        try {
            Camera.Parameters params = a.getParameters();
            params.setExposureCompensation(level);
            a.setParameters(params);
        } catch (RuntimeException e) {
            Log.print(StringDecrypter.decrypt("urru"), StringDecrypter.decrypt("}{s~s"));
        }
    }

}
