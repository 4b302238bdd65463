/*
 * Keeps one shared FeatureSwitch supplier, built from a FeatureSwitchFactory and wrapped by
 * Providers.memoize. The static helpers route through INSTANCE.get() to query that switch.
 */
package unnamed;

public final class ProviderHolder implements Provider {
    public static final ProviderHolder INSTANCE = new ProviderHolder();

    public final Provider delegate;

    public ProviderHolder() {
        delegate = Providers.memoize(
                Providers.create(new FeatureSwitchFactory()));
    }

    public static boolean triggerSync() {
        INSTANCE.get().isSupported();
        // Always returns true; the isSupported call above is made only for its effect, and its
        // result is discarded.
        return true;
    }

    public static boolean isAvailable() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FeatureSwitch get() {
        return (FeatureSwitch) delegate.get();
    }
}
