package com.huawei.location.activity.util;

import android.content.res.AssetManager;

/**
 * Stand-in for the Huawei activity-recognition model's native loader (not served, a device
 * engine): there is no native model engine here, so loading a model answers MODEL_ENGINE_MISSING.
 */
public final class JniUtils {
    public static final int MODEL_ENGINE_MISSING = -1;

    private JniUtils() {
    }

    public static int loadModelByAssets(AssetManager assetManager, String modelPath) {
        return MODEL_ENGINE_MISSING;
    }
}
