package unnamed;

public final class OptionsMerger {
  /**
   * True only when both modes are ALWAYS_OVERRIDE or both are REQUIRED. Any other pair of modes,
   * even two equal ones, gives false.
   */
  public static boolean haveSameOverrideMode(Options2.OverrideMode a, Options2.OverrideMode b) {
    return (a == Options2.OverrideMode.ALWAYS_OVERRIDE && b == Options2.OverrideMode.ALWAYS_OVERRIDE)
        || (a == Options2.OverrideMode.REQUIRED && b == Options2.OverrideMode.REQUIRED);
  }

  /**
   * Starts from override's entries and then inserts every entry of base with base's own override
   * mode. Two nulls give empty options.
   */
  public static Options2 merge(Options2 base, Options2 override) {
    if (base == null && override == null) {
      return OptionsFactory.empty();
    }

    OptionsBuilder mergedBuilder;

    if (override != null) {
      mergedBuilder = OptionsBuilder.from(override);
    } else {
      mergedBuilder = OptionsBuilder.create();
    }

    if (base != null) {
      for (Options2.OptionKey key : base.listOptions()) {
        Object value = base.retrieveOption(key);
        mergedBuilder.insertOption(key, value, base.getOverrideMode(key));
      }
    }

    return OptionsFactory.from(mergedBuilder);
  }
}
