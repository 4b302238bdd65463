package unnamed;

import java.util.Collection;

/**
 * Helpers for int values.
 */
public final class IntUtil {
    private IntUtil() {
    }

    /** The values, in the collection's order, as an array. */
    public static int[] toArray(Collection<Integer> values) {
        int[] array = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            array[i++] = value;
        }
        return array;
    }
}
