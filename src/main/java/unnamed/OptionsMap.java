package unnamed;

import java.util.Set;

/**
 * The settings of a camera as a set of options: the reads every option holder has, the use-case
 * configuration factory (getMetadata), the rule for required use-case combinations (getSize) and
 * the id that tells which cameras are compatible with the same settings (getHolder).
 */
public interface OptionsMap extends ResourceHost {
    Object putValue(OptionSet.OptionKey key, Object value);

    Set getAllKeys();

    Object getValue(OptionSet.OptionKey key);

    OptionSet.OverrideMode getEntry(OptionSet.OptionKey key);

    Object setEntry(OptionSet.OptionKey key, OptionSet.OverrideMode mode);

    Metadata getMetadata();

    Set getEntries(OptionSet.OptionKey key);

    int getSize();

    Identifier getHolder();

    boolean hasEntry(OptionSet.OptionKey key);
}
