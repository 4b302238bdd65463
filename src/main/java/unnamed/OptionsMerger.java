/*
 * Combines two OptionSets into one. The merged builder starts from the override set, or from an
 * empty builder, and then each option of the base set is inserted with its own override mode.
 */
package unnamed;

public final class OptionsMerger {
  /**
   * Returns true only when both modes are ALWAYS_OVERRIDE or both are REQUIRED; any other pair,
   * equal or not, returns false.
   */
  public static boolean haveSameOverrideMode(OptionSet.OverrideMode a, OptionSet.OverrideMode b) {
    return (a == OptionSet.OverrideMode.ALWAYS_OVERRIDE && b == OptionSet.OverrideMode.ALWAYS_OVERRIDE)
        || (a == OptionSet.OverrideMode.REQUIRED && b == OptionSet.OverrideMode.REQUIRED);
  }

  /**
   * When both sets are null the result is an empty set. When only one is present the result is
   * built from that set alone.
   */
  public static OptionSet merge(OptionSet base, OptionSet override) {
    if (base == null && override == null) {
      return OptionsFactory.empty();
    }

    OptionsBuilder mergedBuilder;

    if (override != null) {
      mergedBuilder = OptionsBuilder.from(override);
    } else {
      mergedBuilder = OptionsBuilder.create();
    }

    // Base options are inserted after the override's, so insertOption and each option's mode
    // decide which value is kept when a key appears in both.
    if (base != null) {
      for (OptionSet.OptionKey key : base.listOptions()) {
        Object value = base.retrieveOption(key);
        mergedBuilder.insertOption(key, value, base.getOverrideMode(key));
      }
    }

    return OptionsFactory.from(mergedBuilder);
  }
}
