/*
 * Holds one fixed integer id, set once in a static initializer.
 */
package unnamed;

public final class ConfigIds {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 2130968835;
    }
}
