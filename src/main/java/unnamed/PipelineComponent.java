package unnamed;

/**
 * Base of the parts of an {@link AppEventPipeline} (store, filters, proto helpers …): holds the
 * pipeline and its {@link MeasurementManager}, and is initialized once by {@link #tryStart()}, which
 * runs the part's own {@link #isEnabled()} step.
 */
public abstract class PipelineComponent {
    public final AppEventPipeline pipeline;
    public final MeasurementManager services;
    public boolean initialized;

    public PipelineComponent(AppEventPipeline pipeline) {
        LooperAwarePreconditions.requireNonNull(pipeline);
        this.pipeline = pipeline;
        this.services = pipeline.getHost();
        pipeline.recordStart();
    }

    /** The part's own initialization; false when the pipeline should count it initialized now. */
    public abstract boolean isEnabled();

    public final void tryStart() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        isEnabled();
        pipeline.recordStop();
        initialized = true;
    }

    public final boolean isOpen() {
        return initialized;
    }

    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void checkOnWorkerThread() {
        services.getTaskExecutor().checkOnWorkerThread();
    }
}
