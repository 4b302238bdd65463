// Stand-in for CameraX camera-core (androidx.camera.core, not served): an image from the camera.
// Closing it hands its buffer back.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {

    @Override
    void close();

    int getWidth();

    int getHeight();

    int getFormat();

    /** What is known of the image besides its pixels, or null. */
    default unnamed.ImageInfo getImageInfo() {
        return null;
    }
}
