/*
 * Singleton provider whose getValue returns ProcessInfo.readValue() cast to int and boxed.
 */
package unnamed;

public final class ProcessUptimeSupplier implements ValueProvider {
  public static final ProcessUptimeSupplier INSTANCE = new ProcessUptimeSupplier();

  @Override
  public final Object getValue() {
    ConfigHolder configHolder = CacheSettings.tenSecondSetting;
    return (int) ProcessInfo.readValue();
  }
}
