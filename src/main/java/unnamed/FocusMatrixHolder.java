/*
 * Holds a sensor-to-view matrix that updateMatrix recomputes, through the given transform, from a
 * crop size and sensor orientation.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Size;
import androidx.camera.view.SensorToViewTransform;

public class FocusMatrixHolder extends TransformBase {
    public static final PointF defaultPoint = new PointF(2, 2);

    public final SensorToViewTransform viewTransform;

    /**
     * Null until updateMatrix computes it, and reset to null by a zero-sized crop.
     */
    public Matrix matrix;

    public FocusMatrixHolder(SensorToViewTransform viewTransform) {
        this.viewTransform = viewTransform;
    }

    /**
     * Recomputes the matrix for the given size and rotation; a size with a zero side clears it.
     */
    public void updateMatrix(Size cropSensorSize, int sensorOrientation) {
        // Must be called on the main thread; the lock lets other threads read matrix under the
        // same monitor.
        ThreadChecks.checkMainThread();
        synchronized (this) {
            if (cropSensorSize.getWidth() == 0 || cropSensorSize.getHeight() == 0) {
                matrix = null;
            } else {
                matrix = viewTransform.getSensorToViewMatrix(cropSensorSize, sensorOrientation);
            }
        }
    }
}
