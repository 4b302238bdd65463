package unnamed;

/**
 * A session token the pipeline adds to each event of a client, with the time it was made
 * (elapsed realtime), so it is replaced once it has outlived its configured lifetime.
 */
public final class ThrottleEntry {
    public final String value;
    public final long timestamp;

    /** A new random token. */
    public ThrottleEntry(AppEventPipeline pipeline) {
        this(pipeline, pipeline.getRemoteConfig().generateRandomId());
    }

    /** The token the app handed in. */
    public ThrottleEntry(AppEventPipeline pipeline, String value) {
        this.value = value;
        this.timestamp = pipeline.getClock().elapsedRealtime();
    }
}
