package unnamed;

public final class NumericFlagValueSupplier implements ValueProvider {
   public static final NumericFlagValueSupplier INSTANCE = new NumericFlagValueSupplier();

   @Override
   public final Object getValue() {
      // The scope is read before the flag value, even though it is not used here.
      FlagSource scope = FlagSources.DEFAULT;
      // The value read is narrowed with an int cast before it is boxed, so callers get an Integer.
      return (int) FlagValues.read();
   }
}
