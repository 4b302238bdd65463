package unnamed;

/** Builds the switch behind ProviderHolder. */
public final class FeatureSwitchFactory implements Factory<FeatureSwitch> {
    @Override
    public FeatureSwitch get() {
        return new DefaultFeatureSwitch();
    }
}
