package unnamed;

/** Sets one queued user property on the worker thread (see {@link EventController#queueUserProperty}). */
public final class QueueUserPropertyTask implements Runnable {
    public final EventController owner;
    public final String origin;
    public final String name;
    public final Object value;
    public final long timestampMillis;

    public QueueUserPropertyTask(EventController owner, String origin, String name, Object value, long timestampMillis) {
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public void run() {
        owner.setUserPropertyValue(origin, name, value, timestampMillis);
    }
}
