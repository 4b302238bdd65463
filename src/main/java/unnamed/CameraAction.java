package unnamed;

import android.hardware.Camera;

import java.io.IOException;

/**
 * Work done on the open camera.
 */
public interface CameraAction {
    void apply(Camera camera) throws IOException;
}
