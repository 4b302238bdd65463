package unnamed;

/**
 * The stored counters of one event name of one app: how often it was seen in all, in the current
 * bundle and session, when it was last seen and last bundled (time and day), and the sampling state
 * (the sampled event id, the sample rate and whether the event is exempt from sampling).
 * Immutable: the with-methods give a changed copy.
 */
public final class EventStat {
    public final String appId;
    public final String name;
    public final long lifetimeCount;
    public final long bundleCount;
    public final long sessionCount;
    public final long lastTimestamp;
    public final long bundledTimestamp;
    public final Long bundledDay;
    public final Long sampledEventId;
    public final Long sampleRate;
    public final Boolean exemptFromSampling;

    public EventStat(String appId, String name, long lifetimeCount, long bundleCount, long sessionCount,
            long lastTimestamp, long bundledTimestamp, Long bundledDay, Long sampledEventId, Long sampleRate,
            Boolean exemptFromSampling) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.checkNotEmpty(name);
        LooperAwarePreconditions.checkArgument(lifetimeCount >= 0L);
        LooperAwarePreconditions.checkArgument(bundleCount >= 0L);
        LooperAwarePreconditions.checkArgument(sessionCount >= 0L);
        LooperAwarePreconditions.checkArgument(bundledTimestamp >= 0L);
        this.appId = appId;
        this.name = name;
        this.lifetimeCount = lifetimeCount;
        this.bundleCount = bundleCount;
        this.sessionCount = sessionCount;
        this.lastTimestamp = lastTimestamp;
        this.bundledTimestamp = bundledTimestamp;
        this.bundledDay = bundledDay;
        this.sampledEventId = sampledEventId;
        this.sampleRate = sampleRate;
        this.exemptFromSampling = exemptFromSampling;
    }

    /** A copy with the sampling state given; a false exemption is kept as none. */
    public EventStat withOverrides(Long sampledEventId, Long sampleRate, Boolean exemptFromSampling) {
        return new EventStat(appId, name, lifetimeCount, bundleCount, sessionCount, lastTimestamp, bundledTimestamp,
                bundledDay, sampledEventId, sampleRate,
                exemptFromSampling != null && !exemptFromSampling ? null : exemptFromSampling);
    }

    /** A copy last bundled at {@code timestamp} on day {@code day}. */
    public EventStat withTimestamps(long timestamp, long day) {
        return new EventStat(appId, name, lifetimeCount, bundleCount, sessionCount, lastTimestamp, timestamp,
                Long.valueOf(day), sampledEventId, sampleRate, exemptFromSampling);
    }
}
