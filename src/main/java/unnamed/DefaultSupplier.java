/*
 * Provides the current time from Clock3 as a value, through one shared instance.
 */
package unnamed;

public final class DefaultSupplier implements ValueProvider {
	public static final DefaultSupplier INSTANCE = new DefaultSupplier();

	@Override
	public final Object getValue() {
		ConfigHolder setting = CacheSettings.tenSecondSetting;
		return Clock3.now();
	}
}
