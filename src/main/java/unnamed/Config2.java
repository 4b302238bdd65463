/*
 * Holds one integer default level, assigned once in a static initializer.
 */
package unnamed;

public class Config2 {
    public static final int DEFAULT_LEVEL;
    static {
        DEFAULT_LEVEL = 2;
    }
}
