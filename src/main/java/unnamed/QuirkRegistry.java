package unnamed;

/**
 * The quirks of the device the app runs on, loaded once from {@link ProviderRegistry}.
 */
public final class QuirkRegistry {
    public static final ComponentList QUIRKS = new ComponentList(ProviderRegistry.getAvailableProviders());

    private QuirkRegistry() {
    }

    /** The loaded quirk of exactly this class, or null when the device has none. */
    public static <T extends DeviceRotation> T get(Class<T> quirkClass) {
        return QUIRKS.getComponent(quirkClass);
    }
}
