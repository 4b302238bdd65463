package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** A preview frame comes from the camera through the camera manager. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class BarcodeCameraManagerJobsTest {

    @Test
    public void previewFrameReachesTheListener() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        CameraManager manager = new CameraManager(RuntimeEnvironment.getApplication());
        manager.setSizeSelector(new Selector(0, new CameraSize(640, 480)));
        manager.open();
        manager.ensureStarted();
        manager.startPreview();
        assertEquals(0, manager.getOrientation());
        CameraSize size = manager.getPreviewSizeForDisplay();

        List<Frame> frames = new ArrayList<>();
        manager.requestPreviewFrame(new FrameListener() {
            @Override
            public void onFrame(Frame frame) {
                frames.add(frame);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        Shadows.shadowOf(manager.camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertEquals(1, frames.size());
        assertEquals(size.width, frames.get(0).dataWidth);

        manager.stopPreview();
        manager.release();
        assertNull(manager.camera);
    }
}
