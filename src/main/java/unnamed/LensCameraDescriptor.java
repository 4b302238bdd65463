package unnamed;

/**
 * A camera that tells which way its lens faces (front, back or external), or null if unknown.
 */
public interface LensCameraDescriptor extends CameraDescriptor {
    Integer getLensFacing();
}
