/*
 * Groups a long key array, a BitSet and a long value array as public fields. It has no behavior,
 * and every field starts as null.
 */
package unnamed;

import java.util.BitSet;

public class RecordBuffers {
    public long[] keys;
    public BitSet seen;
    public long[] values;
}
