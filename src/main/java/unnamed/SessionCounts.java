package unnamed;

/**
 * The per-day counters of an app that the event store reads and writes back in one step
 * (EventStore.updateSessionCounts): each counter is read from its own column, raised by the
 * increment its flag asks for, and stored again.
 */
public final class SessionCounts {
    public long dailyCount;
    public long totalCount;
    public long weeklyCount;
    public long monthlyCount;
    public long yearlyCount;
}
