// Stand-in for CameraX camera-view (androidx.camera.view, not served): the transform between the
// camera sensor and the preview view. getSensorToViewMatrix gives the
// matrix that maps sensor coordinates of a crop onto the view: turned by the sensor orientation,
// then scaled to fill the view.
package androidx.camera.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Size;

public class SensorToViewTransform {
    private final Size viewSize;

    public SensorToViewTransform(Size viewSize) {
        this.viewSize = viewSize;
    }

    public Matrix getSensorToViewMatrix(Size cropSensorSize, int sensorOrientation) {
        Matrix matrix = new Matrix();
        RectF sensor = new RectF(0, 0, cropSensorSize.getWidth(), cropSensorSize.getHeight());
        matrix.setRotate(sensorOrientation, sensor.centerX(), sensor.centerY());
        RectF turned = new RectF();
        matrix.mapRect(turned, sensor);
        Matrix fill = new Matrix();
        fill.setRectToRect(turned, new RectF(0, 0, viewSize.getWidth(), viewSize.getHeight()), Matrix.ScaleToFit.FILL);
        matrix.postConcat(fill);
        return matrix;
    }
}
