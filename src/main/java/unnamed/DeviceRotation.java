package unnamed;

/**
 * A device-specific camera fix (a quirk). A rotation fix says how many degrees to turn images by
 * on this device; any other fix turns them by none.
 */
public interface DeviceRotation {
    default int rotationDegrees(boolean messagingSupported) {
        return 0;
    }
}
