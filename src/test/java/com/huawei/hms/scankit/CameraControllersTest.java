package com.huawei.hms.scankit;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.hardware.Camera;

import com.huawei.hms.scankit.codec.MeteringController;
import com.huawei.hms.scankit.codec.MeteringInfo;
import com.huawei.hms.scankit.codec.ZoomController;
import com.huawei.hms.scankit.p.ExposureController;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** The scan kit's camera controllers set zoom, exposure and metering and read them back. */
@RunWith(RobolectricTestRunner.class)
public class CameraControllersTest {
    private Camera camera;

    @Before
    public void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        camera = Camera.open(0);
    }

    @After
    public void releaseCamera() {
        camera.release();
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void zoomAndExposureAreSetOnTheCamera() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", 10);
        parameters.set("max-exposure-compensation", 4);
        parameters.set("min-exposure-compensation", -4);
        camera.setParameters(parameters);

        ZoomController zoom = new ZoomController();
        zoom.setCamera(camera);
        zoom.setZoom(3);
        assertEquals(3, zoom.getZoomInfo().zoom);
        assertEquals(10, zoom.getZoomInfo().maxZoom);

        ExposureController exposure = new ExposureController();
        exposure.setCamera(camera);
        exposure.setExposureCompensation(2);
        assertEquals(2, exposure.getExposureInfo().compensation);
        assertEquals(4, exposure.getExposureInfo().maxCompensation);
    }

    @Test
    public void meteringAreaReplacesTheCameraList() {
        MeteringController metering = new MeteringController();
        metering.setCamera(camera);
        Rect area = new Rect(-100, -100, 100, 100);
        metering.setMeteringAreas(Collections.singletonList(new MeteringInfo.Area(area, 1000)));
        assertEquals(area, metering.getMeteringArea().area);
    }
}
