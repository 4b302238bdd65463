package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.io.IOException;
import java.util.Map;

/**
 * Shows the back camera's preview and reads barcodes from its frames: while resumed, each
 * preview frame is decoded, and the first one that holds a barcode is reported to the capture
 * listener, which then decides whether scanning goes on.
 */
@SuppressWarnings("deprecation")
public class ScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface CaptureListener {
        void notifyScanResult(String value);
    }

    public final SurfaceView surfaceView;
    public final MultiFormatReader reader = new MultiFormatReader();
    public CaptureListener captureListener;
    public Camera camera;
    public boolean resumed;

    public ScannerView(Context context, Activity activity, ActivityPluginBinding binding, Map<String, Object> params) {
        super(context);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    /** Opens the camera if needed and waits for the next frame. */
    public void resume() {
        resumed = true;
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
            } catch (IOException e) {
                // The preview still runs, unseen, and frames still arrive.
            }
            camera.startPreview();
        }
        camera.setOneShotPreviewCallback(this);
    }

    /** Stops reading frames; the camera stays open. */
    public void pause() {
        resumed = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
        }
    }

    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public void release() {
        pause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!resumed) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text == null) {
            camera.setOneShotPreviewCallback(this);
        } else if (captureListener != null) {
            captureListener.notifyScanResult(text);
        }
    }

    /** The text of the barcode in a frame whose first width*height bytes are its luminance. */
    public String decode(byte[] frame, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // Frames still arrive without a display.
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
