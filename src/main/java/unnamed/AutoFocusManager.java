package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the camera focusing: in auto or macro focus mode it asks for a focus every two seconds
 * until stopped; other modes focus by themselves.
 */
@SuppressWarnings("deprecation")
public final class AutoFocusManager implements Camera.AutoFocusCallback {
    public static final long INTERVAL_MS = 2000L;

    public final Camera camera;
    public final boolean useAutoFocus;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean stopped = true;
    public boolean focusing;
    public final Runnable focusAgain = this::focus;

    public AutoFocusManager(Camera camera, CameraSettings settings) {
        this.camera = camera;
        String mode = camera.getParameters().getFocusMode();
        this.useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(mode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode);
        start();
    }

    public void start() {
        stopped = false;
        focus();
    }

    public void focus() {
        if (!useAutoFocus || stopped || focusing) {
            return;
        }
        try {
            camera.autoFocus(this);
            focusing = true;
        } catch (RuntimeException e) {
            schedule();
        }
    }

    public void schedule() {
        handler.removeCallbacks(focusAgain);
        if (!stopped) {
            handler.postDelayed(focusAgain, INTERVAL_MS);
        }
    }

    public void stop() {
        stopped = true;
        focusing = false;
        handler.removeCallbacks(focusAgain);
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                // The camera may already be released.
            }
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        focusing = false;
        schedule();
    }
}
