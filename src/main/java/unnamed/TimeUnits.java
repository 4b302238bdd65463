/*
 * Converts milliseconds to whole seconds by truncating division, e.g. 1999 gives 1, while -1 is
 * passed through unchanged.
 */
package unnamed;

public final class TimeUnits {
    public static int millisToSeconds(int i) {
        return i == -1 ? -1 : i / 1000;
    }

}
