package unnamed;

/**
 * A thing whose values can be listed.
 */
public interface Enumerable {
}
