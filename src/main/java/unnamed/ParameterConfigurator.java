package unnamed;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

/**
 * Sets camera parameters for scanning, each only when the camera supports it.
 */
@SuppressWarnings("deprecation")
public final class ParameterConfigurator {
    public static final int MIN_FPS = 10;
    public static final int MAX_FPS = 20;
    public static final float MAX_EXPOSURE_COMPENSATION = 1.5f;
    public static final float MIN_EXPOSURE_COMPENSATION = 0.0f;

    private ParameterConfigurator() {
    }

    /** The first of the wanted values the camera supports, or null. */
    public static String findSettableValue(List<String> supported, String... wanted) {
        if (supported != null) {
            for (String value : wanted) {
                if (supported.contains(value)) {
                    return value;
                }
            }
        }
        return null;
    }

    public static void setFocus(Camera.Parameters parameters, CameraSettings.FocusMode focusMode, boolean safeMode) {
        List<String> supported = parameters.getSupportedFocusModes();
        String mode = null;
        if (safeMode || focusMode == CameraSettings.FocusMode.AUTO) {
            mode = findSettableValue(supported, Camera.Parameters.FOCUS_MODE_AUTO);
        } else if (focusMode == CameraSettings.FocusMode.CONTINUOUS) {
            mode = findSettableValue(supported, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, Camera.Parameters.FOCUS_MODE_AUTO);
        } else if (focusMode == CameraSettings.FocusMode.INFINITY) {
            mode = findSettableValue(supported, Camera.Parameters.FOCUS_MODE_INFINITY);
        } else if (focusMode == CameraSettings.FocusMode.MACRO) {
            mode = findSettableValue(supported, Camera.Parameters.FOCUS_MODE_MACRO);
        }
        if (!safeMode && mode == null) {
            mode = findSettableValue(supported, Camera.Parameters.FOCUS_MODE_MACRO, Camera.Parameters.FOCUS_MODE_EDOF);
        }
        if (mode != null && !mode.equals(parameters.getFocusMode())) {
            parameters.setFocusMode(mode);
        }
    }

    public static void setTorch(Camera.Parameters parameters, boolean on) {
        List<String> supported = parameters.getSupportedFlashModes();
        String mode = on
                ? findSettableValue(supported, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON)
                : findSettableValue(supported, Camera.Parameters.FLASH_MODE_OFF);
        if (mode != null && !mode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(mode);
        }
    }

    /** Exposure compensation for the light: lower with the torch on. */
    public static void setBestExposure(Camera.Parameters parameters, boolean lightOn) {
        int min = parameters.getMinExposureCompensation();
        int max = parameters.getMaxExposureCompensation();
        float step = parameters.getExposureCompensationStep();
        if ((min != 0 || max != 0) && step > 0.0f) {
            float target = lightOn ? MIN_EXPOSURE_COMPENSATION : MAX_EXPOSURE_COMPENSATION;
            int index = Math.round(target / step);
            index = Math.max(Math.min(index, max), min);
            parameters.setExposureCompensation(index);
        }
    }

    /** The supported frame rate range closest to 10-20 frames a second. */
    public static void setBestPreviewFps(Camera.Parameters parameters) {
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        if (ranges == null || ranges.isEmpty()) {
            return;
        }
        for (int[] range : ranges) {
            int min = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
            int max = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
            if (min >= MIN_FPS * 1000 && max <= MAX_FPS * 1000) {
                parameters.setPreviewFpsRange(min, max);
                return;
            }
        }
    }

    /** Focus on the middle tenth of the frame. */
    public static void setFocusArea(Camera.Parameters parameters) {
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(middleArea());
        }
    }

    /** Measure light on the middle tenth of the frame. */
    public static void setMetering(Camera.Parameters parameters) {
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(middleArea());
        }
    }

    public static List<Camera.Area> middleArea() {
        return Collections.singletonList(new Camera.Area(new Rect(-100, -100, 100, 100), 1));
    }

    public static void setVideoStabilization(Camera.Parameters parameters) {
        if (parameters.isVideoStabilizationSupported() && !parameters.getVideoStabilization()) {
            parameters.setVideoStabilization(true);
        }
    }

    public static void setBarcodeSceneMode(Camera.Parameters parameters) {
        if (Camera.Parameters.SCENE_MODE_BARCODE.equals(parameters.getSceneMode())) {
            return;
        }
        String mode = findSettableValue(parameters.getSupportedSceneModes(), Camera.Parameters.SCENE_MODE_BARCODE);
        if (mode != null) {
            parameters.setSceneMode(mode);
        }
    }

    public static void setInvertColor(Camera.Parameters parameters) {
        if (Camera.Parameters.EFFECT_NEGATIVE.equals(parameters.getColorEffect())) {
            return;
        }
        String effect = findSettableValue(parameters.getSupportedColorEffects(), Camera.Parameters.EFFECT_NEGATIVE);
        if (effect != null) {
            parameters.setColorEffect(effect);
        }
    }
}
