package unnamed;

/**
 * Integer settings read by key.
 */
public interface IntSettings {
    String KEY = "value";

    int get(String key, int defaultValue);
}
