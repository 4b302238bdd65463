/*
 * Creates and copies object arrays whose runtime element type comes from a sample array passed in,
 * so generic callers get correctly typed arrays back.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class ArrayUtils {

    public static <T> T[] newArray(T[] sample, int newSize) {
        return (T[]) ((Object[]) Array.newInstance(sample.getClass().getComponentType(), newSize));
    }

    public static <T> T[] copyRange(Object[] original, int from, int to, T[] callback) {
        return (T[]) Arrays.copyOfRange(original, from, to, callback.getClass());
    }
}
