package unnamed;

public final class IntFlagSupplier implements ValueProvider {
    @Override
    public final Object getValue() {
        // Reading the field makes sure CacheSettings is initialized.
        ConfigHolder config = CacheSettings.tenSecondSetting;
        // The cast makes the boxed result an Integer.
        return (int)ProcessInfo.getFlagValue();
    }
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();
}
