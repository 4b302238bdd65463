package unnamed;

/**
 * A camera of the device, as the camera filters see it.
 */
public interface CameraDescriptor {
}
