/*
 * Each helper calls obj.getOptions() on every use and returns the matching OptionSet lookup
 * unchanged, so a null obj fails at that call.
 */
package unnamed;

import java.util.Set;

/**
 * Static helpers that delegate to the options of a {@link ResourceHost}.
 */
public final class ResourceAccessors {

  public static boolean hasEntry(ResourceHost obj,
                                 OptionSet.OptionKey resId) {

    return obj.getOptions().containsOption(resId);

  }
  public static OptionSet.OverrideMode getEntry(ResourceHost obj,
                                               OptionSet.OptionKey resId) {

    return obj.getOptions().getOverrideMode(resId);

  }
  public static Set getEntries(ResourceHost obj,
                               OptionSet.OptionKey resId) {

    return obj.getOptions().getOverrideModes(resId);

  }
  public static Set getAllKeys(ResourceHost obj) {

    return obj.getOptions().listOptions();

  }

  public static Object getValue(ResourceHost obj,
                                OptionSet.OptionKey key) {

    return obj.getOptions().retrieveOption(key);

  }

  /**
   * Passes value to retrieveOptionOrDefault as its default argument; no put method of OptionSet is
   * called here.
   */
  public static Object putValue(ResourceHost obj,
                                OptionSet.OptionKey key,
                                Object value) {

    return obj.getOptions().retrieveOptionOrDefault(key, value);

  }

  /**
   * Forwards resId and mode to retrieveOptionWithMode and returns its result; no setter on
   * OptionSet is called.
   */
  public static Object setEntry(ResourceHost obj,
                                OptionSet.OptionKey resId,
                                OptionSet.OverrideMode mode) {

    return obj.getOptions().retrieveOptionWithMode(resId, mode);

  }
}
