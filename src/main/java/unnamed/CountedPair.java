package unnamed;

/**
 * A pair of GS1 DataBar characters seen while reading rows, with its finder pattern and how often
 * it was seen.
 */
public final class CountedPair extends Range {
    public final Gs1FinderPattern finderPattern;
    /**
     * Starts at 0. increment adds one per call with no bound or synchronization.
     */
    public int count = 0;

    public CountedPair(int value, int checksumPortion, Gs1FinderPattern finderPattern) {
        super(value, checksumPortion);

        this.finderPattern = finderPattern;
    }

    /**
     * Returns the current count.
     */
    public int getCount() {
        return count;
    }

    /** Returns the {@link Gs1FinderPattern} passed to the constructor. */
    public Gs1FinderPattern getFinderPattern() {
        return finderPattern;
    }

    /** Increments the count. */
    public void increment() {
        count++;
    }

}
