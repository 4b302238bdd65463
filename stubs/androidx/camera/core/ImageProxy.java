// Stand-in for CameraX camera-core (androidx.camera.core, not served): an image from the camera.
package androidx.camera.core;

public interface ImageProxy extends j {
}
