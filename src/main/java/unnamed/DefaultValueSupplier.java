package unnamed;

/**
 * Shared stateless instance. Each call reads the setting afresh instead of caching it.
 */
public final class DefaultValueSupplier implements ValueProvider {
  public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

  @Override
  public final Object getValue() {
    // the flag is read through the supplier's one instance
    SettingsFlags flags = SettingsFlagsSupplier.instance;
    return flags.getTenSecondSetting();
  }
}
