package unnamed;

/** Strings by key, with a default for a key it lacks. */
public interface StringSource {
    String getString(String key, String defaultString);
}
