package unnamed;

public final class IndexedItem {
    public final Item3 value;
    public final int index;

    /**
     * The value goes through Preconditions4.requireNonNull before it is stored. The index is kept
     * as given, with no range check.
     */
    public IndexedItem(Item3 value, int index) {
        Preconditions4.requireNonNull(value);
        this.value = value;
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    public final Item3 getValue() {
        return this.value;
    }
}
