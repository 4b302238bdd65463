package unnamed;

/** A usage record: a time span with a level, a count and a status. UsageSnapshot holds the values. */
public abstract class UsageData {
    public abstract long getStartTime();

    public abstract int getLevel();

    public abstract int getCount();

    public abstract long getEndTime();

    public abstract int getStatus();

    public abstract static class Builder {
        public abstract UsageData build();

        public abstract Builder setCount(int value);

        public abstract Builder setEndTime(long value);

        public abstract Builder setLevel(int value);

        public abstract Builder setStatus(int value);

        public abstract Builder setStartTime(long value);
    }
}
