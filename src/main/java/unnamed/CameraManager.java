/*
 * Drives one legacy Android camera for preview-frame capture. The call order is: open() gets the
 * device and its CameraInfo, setSizeSelector must come before ensureStarted(), and ensureStarted()
 * then computes the display rotation and writes focus, scene, metering and preview-size
 * parameters. startPreview() starts frames and creates the autofocus manager and orientation
 * listener. Each requestPreviewFrame() call delivers one frame, wrapped with size, format and
 * rotation, to a FrameListener through the shared PreviewFrameCallback. stopPreview() undoes
 * startPreview, and release() frees the device.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import com.fenrevan.mename.AppLogger;
import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CameraManager {
    public static final String TAG = "to";
    public Camera camera;
    public AutoFocusManager autoFocusManager;
    public Camera.CameraInfo cameraInfo;
    public Context context;
    public OrientationListener orientationListener;

    /**
     * Size chosen by sizeSelector in configureParameters. It is null when the camera lists no
     * preview sizes.
     */
    public CameraSize supportedSize;
    public final PreviewFrameCallback previewCallback;
    public boolean previewing;
    public Selector sizeSelector;
    public CameraSettings settings;
    /**
     * Preview size read back from the camera after configuration. Frames are built with this size.
     */
    public CameraSize previewSize;
    /**
     * Stays -1 until configureCamera computes it. isDimensionSwapped throws while it is still -1.
     */
    public int displayOrientation;
    /**
     * Parameter snapshot taken on the first read. Later reads are reset to it, so each
     * configuration pass starts from the camera's initial state instead of building on earlier
     * changes.
     */
    public String flattenedParams;

    public CameraManager(Context context) {
        this.settings = new CameraSettings();
        this.displayOrientation = -1;
        this.context = context;
        this.previewCallback = new PreviewFrameCallback();
    }

    /**
     * Maps selector id 1, 2 or 3 to 90, 180 or 270 degrees, and any other id to 0. Example: a back
     * camera with orientation 90 and id 1 gives (90-90+360)%360 = 0. A front camera with
     * orientation 270 and id 0 gives (360-270)%360 = 90.
     */
    public final int computeDisplayOrientation() {
        int degrees = 0;
        switch (this.sizeSelector.getId()) {
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
        }
        // Front-facing cameras are mirrored, so their rotation is compensated the other way
        int result = this.cameraInfo.facing == 1 ? (360 - ((this.cameraInfo.orientation + degrees) % 360)) % 360 : ((this.cameraInfo.orientation - degrees) + 360) % 360;
        AppLogger.log(TAG, StringDecrypter.decrypt("\u007fyp~") + result);
        return result;
    }

    /**
     * Safe to call twice. Once it runs, ensureStarted throws until open() runs again.
     */
    public void release() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * Requires a successful open(). The camera must not be null here.
     */
    public void ensureStarted() {
        if (this.camera == null) {
            throw new RuntimeException(StringDecrypter.decrypt("\u007fyp\u007f"));
        }
        configureCamera();
    }

    /**
     * The first call records the defaults. Later calls overwrite whatever the camera currently
     * reports with those recorded defaults.
     */
    public final Camera.Parameters getCameraParameters() {
        Camera.Parameters parameters = this.camera.getParameters();
        if (this.flattenedParams == null) {
            this.flattenedParams = parameters.flatten();
        } else {
            parameters.unflatten(this.flattenedParams);
        }
        return parameters;
    }

    public CameraSize getPreviewSizeForDisplay() {
        if (this.previewSize == null) {
            return null;
        }
        // Returns the rotated size when the display is turned 90 or 270 degrees, so callers get it
        // in screen orientation.
        return isDimensionSwapped() ? this.previewSize.rotate() : this.previewSize;
    }

    public boolean isDimensionSwapped() {
        if (this.displayOrientation == -1) {
            throw new IllegalStateException(StringDecrypter.decrypt("\u007fypx"));
        }
        // 90 or 270 gives true, while 0 or 180 gives false.
        return this.displayOrientation % 180 != 0;
    }

    /**
     * Reads the live parameters, not the snapshot. A null parameter object or flash mode counts as
     * off. Two flash modes count as on.
     */
    public boolean isFlashOn() {
        Camera.Parameters parameters = this.camera.getParameters();
        boolean isOn = false;
        if (parameters != null) {
            String flashMode = parameters.getFlashMode();
            isOn = flashMode != null && (StringDecrypter.decrypt("}~sz").equals(flashMode) || StringDecrypter.decrypt("}~sy").equals(flashMode));
        }
        return isOn;
    }

    /**
     * Throws when the helper returns no camera. cameraInfo is filled for the id that findCameraId
     * resolves from the requested id.
     */
    public void open() {
        this.camera = CameraHelper.openCamera(this.settings.getRequestedCameraId());
        if (this.camera == null) {
            throw new RuntimeException(StringDecrypter.decrypt("\u007fypy"));
        }
        Camera.getCameraInfo(CameraHelper.findCameraId(this.settings.getRequestedCameraId()), this.cameraInfo = new Camera.CameraInfo());
    }

    /**
     * Does nothing unless the camera is open and previewing. The callback is one-shot, so each
     * frame needs a new request.
     */
    public void requestPreviewFrame(FrameListener callback) {
        if (this.camera != null && this.previewing) {
            this.previewCallback.setCallback(callback);
            this.camera.setOneShotPreviewCallback(this.previewCallback);
        }
    }

    /**
     * In safe mode only focus, preview size and the device-specific frame rate are applied. Full
     * mode also turns the torch off and applies the optional invert, barcode-scene and metering
     * settings. Any exception from setParameters reaches the caller.
     */
    public final void configureParameters(boolean safeMode) {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) {
            AppLogger.log(TAG, StringDecrypter.decrypt("\u007fypz"));
            return;
        }
        AppLogger.log(TAG, StringDecrypter.decrypt("\u007fyp{") + parameters.flatten());
        if (safeMode) {
            AppLogger.log(TAG, StringDecrypter.decrypt("\u007fypt"));
        }
        ParameterConfigurator.setFocus(parameters, this.settings.getFocusMode(), safeMode);
        if (!safeMode) {
            ParameterConfigurator.setTorch(parameters, false);
            if (this.settings.isScanInverted()) {
                ParameterConfigurator.setInvertColor(parameters);
            }
            if (this.settings.isBarcodeSceneModeEnabled()) {
                ParameterConfigurator.setBarcodeSceneMode(parameters);
            }
            if (this.settings.isMeteringEnabled()) {
                ParameterConfigurator.setVideoStabilization(parameters);
                ParameterConfigurator.setFocusArea(parameters);
                ParameterConfigurator.setMetering(parameters);
            }
        }
        List<CameraSize> previewSizes = getPreviewSizes(parameters);
        if (previewSizes.size() == 0) {
            this.supportedSize = null;
        } else {
            // The selector gets the swapped flag so it can compare sizes in display orientation.
            // This needs displayOrientation to be set already.
            this.supportedSize = this.sizeSelector.chooseBest(previewSizes, isDimensionSwapped());
            parameters.setPreviewSize(this.supportedSize.width, this.supportedSize.height);
        }
        // Frame-rate tuning applies only on the one device whose Build.DEVICE matches the
        // decrypted name.
        if (Build.DEVICE.equals(StringDecrypter.decrypt("\u007fypu"))) {
            ParameterConfigurator.setBestPreviewFps(parameters);
        }
        AppLogger.log(TAG, StringDecrypter.decrypt("\u007fyq|") + parameters.flatten());
        this.camera.setParameters(parameters);
    }

    /**
     * A failure in computing the rotation is logged and setup goes on. A failed full configuration
     * is retried once in safe mode, and a second failure is only logged.
     */
    public final void configureCamera() {
        try {
            this.displayOrientation = computeDisplayOrientation();
            setDisplayOrientation(this.displayOrientation);
        } catch (Exception e) {
            AppLogger.log(TAG, StringDecrypter.decrypt("\u007fyq}"));
        }
        try {
            configureParameters(false);
        } catch (Exception e2) {
            // Retry with only the essential settings
            try {
                configureParameters(true);
            } catch (Exception ex) {
                AppLogger.log(TAG, StringDecrypter.decrypt("\u007fyq~"));
            }
        }
        // Reads back the size the camera actually accepted, which can differ from the one
        // requested.
        Camera.Size parameterPreviewSize = this.camera.getParameters().getPreviewSize();
        if (parameterPreviewSize == null) {
            this.previewSize = this.supportedSize;
        } else {
            this.previewSize = new CameraSize(parameterPreviewSize.width, parameterPreviewSize.height);
        }
        // Frames are built with this size from now on.
        this.previewCallback.setPreviewSize(this.previewSize);
    }

    /**
     * Does nothing when there is no camera or the flash already matches. Autofocus is paused while
     * the parameters change, and a RuntimeException is logged, not thrown.
     */
    public void setTorch(boolean on) {
        if (this.camera == null) {
            return;
        }
        try {
            // Autofocus is restarted only if setParameters succeeds. A thrown exception leaves it
            // stopped.
            if (on != isFlashOn()) {
                if (this.autoFocusManager != null) {
                    this.autoFocusManager.stop();
                }
                Camera.Parameters parameters = this.camera.getParameters();
                ParameterConfigurator.setTorch(parameters, on);
                if (this.settings.isExposureEnabled()) {
                    ParameterConfigurator.setBestExposure(parameters, on);
                }
                this.camera.setParameters(parameters);
                if (this.autoFocusManager != null) {
                    this.autoFocusManager.start();
                }
            }
        } catch (RuntimeException ex) {
            AppLogger.log(TAG, StringDecrypter.decrypt("\u007fyq\u007f"), ex);
        }
    }

    public void startPreview() {
        // The previewing flag keeps repeated calls from starting the preview twice or creating
        // duplicate listeners.
        if (this.camera != null && !this.previewing) {
            this.camera.startPreview();
            this.previewing = true;
            this.autoFocusManager = new AutoFocusManager(this.camera, this.settings);
            this.orientationListener = new OrientationListener(this.context, this, this.settings);
            this.orientationListener.enable();
        }
    }

    public void stopPreview() {
        // The autofocus manager and orientation listener are torn down even when no preview is
        // running.
        if (this.autoFocusManager != null) {
            this.autoFocusManager.stop();
            this.autoFocusManager = null;
        }
        if (this.orientationListener != null) {
            this.orientationListener.disable();
            this.orientationListener = null;
        }
        if (this.camera != null && this.previewing) {
            this.camera.stopPreview();
            // Clearing the listener means a frame already in flight reaches no one.
            this.previewCallback.setCallback(null);
            this.previewing = false;
        }
    }

    /**
     * If the supported list is null, it falls back to the current preview size. The result can be
     * empty but is never null.
     */
    public static List<CameraSize> getPreviewSizes(Camera.Parameters parameters) {
        List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
        List<CameraSize> previewSizes = new ArrayList<>();
        if (rawSupportedSizes == null) {
            Camera.Size parameterPreviewSize = parameters.getPreviewSize();
            if (parameterPreviewSize != null) {
                new CameraSize(parameterPreviewSize.width, parameterPreviewSize.height);
                previewSizes.add(new CameraSize(parameterPreviewSize.width, parameterPreviewSize.height));
            }
            return previewSizes;
        }
        for (Camera.Size size : rawSupportedSizes) {
            previewSizes.add(new CameraSize(size.width, size.height));
        }
        return previewSizes;
    }

    public int getOrientation() {
        return this.displayOrientation;
    }

    public final void setDisplayOrientation(int orientation) {
        this.camera.setDisplayOrientation(orientation);
    }

    public void setSettings(CameraSettings settings) {
        this.settings = settings;
    }

    public void setSizeSelector(Selector sizeSelector) {
        this.sizeSelector = sizeSelector;
    }

    /**
     * Passes the raw camera to the task, which may be null if the camera is not open.
     */
    public void applyToCamera(CameraAction task) throws IOException {
        task.apply(this.camera);
    }

    /**
     * Shared one-shot callback. The listener and size are set from outside before each frame.
     */
    public final class PreviewFrameCallback implements Camera.PreviewCallback {
        public FrameListener callback;
        public CameraSize previewSize;

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Each field is read once into a local, so a concurrent setCallback or setPreviewSize
            // cannot change them partway through a frame.
            CameraSize currentSize = this.previewSize;
            FrameListener previous = this.callback;
            if (currentSize != null && previous != null) {
                try {
                    // Null data is turned into an exception so it reaches the listener's onError
                    // like any other failure.
                    if (data == null) {
                        throw new NullPointerException(StringDecrypter.decrypt("~y{\u007f"));
                    }
                    int format = camera.getParameters().getPreviewFormat();
                    Frame frame = new Frame(data, currentSize.width, currentSize.height, format, CameraManager.this.getOrientation());
                    // Frames from a front-facing camera are marked mirrored.
                    if (CameraManager.getCameraInfo(CameraManager.this).facing == 1) {
                        frame.setMirrored(true);
                    }
                    previous.onFrame(frame);
                    return;
                } catch (RuntimeException ex) {
                    AppLogger.log(CameraManager.getTag(), StringDecrypter.decrypt("~y{x"), ex);
                    previous.onError(ex);
                    return;
                }
            }
            // Reached when the size or the listener is missing. Only a listener that is present
            // but lacks a size gets an error.
            AppLogger.log(CameraManager.getTag(), StringDecrypter.decrypt("~y{y"));
            if (previous != null) {
                previous.onError(new Exception(StringDecrypter.decrypt("~y{z")));
            }
        }

        public void setCallback(FrameListener callback) {
            this.callback = callback;
        }

        public void setPreviewSize(CameraSize previewSize) {
            this.previewSize = previewSize;
        }
    }

    public static Camera.CameraInfo getCameraInfo(CameraManager cameraManager) {
        return cameraManager.cameraInfo;
    }

    public static String getTag() {
        return TAG;
    }
}
