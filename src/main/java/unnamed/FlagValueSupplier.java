package unnamed;

/**
 * A shared instance with no state. Each getValue call reads the flag again.
 */
public final class FlagValueSupplier implements ValueProvider {
   public static final FlagValueSupplier INSTANCE = new FlagValueSupplier();

   @Override
   public final Object getValue() {
      // The scope is read before the flag value, even though it is not used here.
      FlagSource scope = FlagSources.DEFAULT;
      return FlagValues.read();
   }
}
