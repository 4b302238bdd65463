package unnamed;

/** What an {@link EventBuffer} is built from: the session's config and the engine it serves. */
public final class BufferContext {
    public final SessionConfig config;
    public final MeasurementManager manager;

    public BufferContext(SessionConfig config, MeasurementManager manager) {
        this.config = config;
        this.manager = manager;
    }
}
