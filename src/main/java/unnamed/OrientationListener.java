package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Sets the camera up again when the display turns, so the preview keeps matching it.
 */
public class OrientationListener extends OrientationEventListener {
    public final Context context;
    public final CameraManager cameraManager;
    public final CameraSettings settings;
    public int lastRotation = -1;

    public OrientationListener(Context context, CameraManager cameraManager, CameraSettings settings) {
        super(context);
        this.context = context;
        this.cameraManager = cameraManager;
        this.settings = settings;
    }

    public int displayRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
    }

    @Override
    public void enable() {
        lastRotation = displayRotation();
        super.enable();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        int rotation = displayRotation();
        if (rotation != lastRotation) {
            lastRotation = rotation;
            cameraManager.configureCamera();
        }
    }
}
