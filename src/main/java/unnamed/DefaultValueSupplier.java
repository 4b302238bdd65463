package unnamed;

/**
 * Shared stateless instance. Each call reads the setting afresh instead of caching it.
 */
public final class DefaultValueSupplier implements ValueProvider {
  public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

  @Override
  public final Object getValue() {
    // reading the field makes sure the supplier class is initialised first
    SettingsFlags flags = SettingsFlagsSupplier.instance;
    return CacheSettings.getTenSecondSetting();
  }
}
