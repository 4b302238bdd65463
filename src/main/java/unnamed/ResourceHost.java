package unnamed;

/**
 * Something that holds a set of options and reads them through it.
 */
public interface ResourceHost {
    OptionSet getOptions();

    default <T> T retrieveOptionOrDefault(OptionSet.OptionKey<T> key, T valueIfMissing) {
        return getOptions().retrieveOptionOrDefault(key, valueIfMissing);
    }
}
