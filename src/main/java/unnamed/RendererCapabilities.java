package unnamed;

/**
 * How well a renderer supports a format, as bits: format support (0 to 4), adaptive support
 * (8, 16), tunneling (32), hardware tunneling (64) and preferred decoder (128).
 */
public final class RendererCapabilities {
    private RendererCapabilities() {
    }

    public static int create(int formatSupport) {
        return create(formatSupport, 0, 0);
    }

    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport) {
        return create(formatSupport, adaptiveSupport, tunnelingSupport, 0, 0);
    }

    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport,
            int hardwareAccelerationSupport, int decoderSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport | decoderSupport;
    }
}
