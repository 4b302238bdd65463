/*
 * Sets every element of the given short array to 1024, in place.
 */
package unnamed;

import java.util.Arrays;

public abstract class ShortArrayUtils {
    public static final void fillWithDefault(short[] values) {
        Arrays.fill(values, (short)1024);
    }
}
