package unnamed;

public final class ProgressCounter extends Range {
    public final Gs1FinderPattern arabic;
    /**
     * Starts at 0. increment adds one per call with no bound or synchronization.
     */
    public int count = 0;

    public ProgressCounter(int msid, int playChar, Gs1FinderPattern listener) {
        super(msid, playChar);

        this.arabic = listener;
    }

    /**
     * Returns the current count.
     */
    public int getCount() {
        return count;
    }

    /** Returns the {@link Gs1FinderPattern} passed to the constructor. */
    public Gs1FinderPattern getListener() {
        return arabic;
    }

    /** Increments the count. */
    public void increment() {
        count++;
    }

}
