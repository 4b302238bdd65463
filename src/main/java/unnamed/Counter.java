package unnamed;

/** How many acquires of a {@link WakeLockHolder} are open under one name. */
public final class Counter {
    public final String name;
    public int count;

    public Counter(String name) {
        this.name = name;
    }
}
