/*
 * Three millisecond counters that each start at zero, with no logic linking them.
 */
package unnamed;

public class LongTriple {
    public long startMillis = (long) 0;
    public long endMillis = (long) 0;
    public long durationMillis = (long) 0;
}
