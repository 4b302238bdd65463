package unnamed;

/**
 * Something that holds a set of options and reads them through it.
 */
public interface ResourceHost {
    Options2 getOptions();

    default <T> T retrieveOptionOrDefault(Options2.OptionKey<T> key, T valueIfMissing) {
        return getOptions().retrieveOptionOrDefault(key, valueIfMissing);
    }
}
