package unnamed;

/**
 * How the camera is opened and set up: which camera (-1 for the first back camera), the focus
 * mode, and the optional inverted scan, barcode scene, metering and exposure settings.
 */
public class CameraSettings {
    public enum FocusMode {
        AUTO,
        CONTINUOUS,
        INFINITY,
        MACRO
    }

    public int requestedCameraId = -1;
    public FocusMode focusMode = FocusMode.AUTO;
    public boolean scanInverted;
    public boolean barcodeSceneModeEnabled;
    public boolean meteringEnabled;
    public boolean exposureEnabled;

    public int getRequestedCameraId() {
        return requestedCameraId;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public boolean isScanInverted() {
        return scanInverted;
    }

    public boolean isBarcodeSceneModeEnabled() {
        return barcodeSceneModeEnabled;
    }

    public boolean isMeteringEnabled() {
        return meteringEnabled;
    }

    public boolean isExposureEnabled() {
        return exposureEnabled;
    }
}
