/*
 * Describes an image reader for CameraX. It exposes an output Surface, its size, format and image
 * capacity, hands out ImageProxy frames, and calls a listener on a given executor when an image is
 * available.
 */
package unnamed;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReaderProxy);
    }

    void close();

    ImageProxy getCropImage();

    int getFormat();

    int getHeight();

    ImageProxy getImage();

    int getImageCount();

    void clearOnImageAvailableListener();

    Surface getSurface();

    int getWidth();

    void setOnImageAvailableListener(OnImageAvailableListener onImageAvailableListener, Executor executor);
}
