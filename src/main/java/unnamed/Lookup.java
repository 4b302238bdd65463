package unnamed;

/**
 * Represents an object that can look up a value for a given key.
 */
public interface Lookup {

  /**
   * Returns the value for the given key.
   */
  Object resolve(String key);
}
