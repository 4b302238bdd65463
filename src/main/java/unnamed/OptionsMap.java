package unnamed;

import java.util.Set;

/**
 * The settings of a camera as a set of options: the reads every option holder has, the use-case
 * configuration factory (getMetadata), the rule for required use-case combinations (getSize) and
 * the id that tells which cameras are compatible with the same settings (getHolder).
 */
public interface OptionsMap extends ResourceHost {
    Object putValue(Options2.OptionKey key, Object value);

    Set getAllKeys();

    Object getValue(Options2.OptionKey key);

    Options2.OverrideMode getEntry(Options2.OptionKey key);

    Object setEntry(Options2.OptionKey key, Options2.OverrideMode mode);

    Metadata getMetadata();

    Set getEntries(Options2.OptionKey key);

    int getSize();

    Identifier getHolder();

    boolean hasEntry(Options2.OptionKey key);
}
