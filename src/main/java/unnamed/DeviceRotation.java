package unnamed;

/**
 * A device-specific camera fix: how many degrees to turn images by on this device.
 */
public interface DeviceRotation {
    int rotationDegrees(boolean messagingSupported);
}
