package unnamed;

/**
 * The quirk that the order of a capture session's surfaces matters: the surfaces are kept in the
 * order they were added. It holds on every device.
 */
public class FallbackProvider implements DeviceRotation {

    public static boolean isAvailable() {
        return true;
    }
}
