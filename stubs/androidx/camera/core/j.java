// Stand-in for CameraX camera-core (androidx.camera.core, not served): an image from the camera,
// under the short name the app's code uses for it. Closing it hands its buffer back.
package androidx.camera.core;

public interface j extends AutoCloseable {

    @Override
    void close();

    int getWidth();

    int getHeight();

    int getFormat();

    /** What is known of the image besides its pixels, or null. */
    default unnamed.ImageInfo k0() {
        return null;
    }
}
