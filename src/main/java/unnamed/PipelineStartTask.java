package unnamed;

/**
 * Queued by the pipeline's constructor: builds and starts the rest of the pipeline on the worker
 * thread ({@link AppEventPipeline#initialize}).
 */
public final class PipelineStartTask implements Runnable {
    public final AppEventPipeline pipeline;
    public final MeasurementConfig config;

    public PipelineStartTask(AppEventPipeline pipeline, MeasurementConfig config) {
        this.pipeline = pipeline;
        this.config = config;
    }

    @Override
    public final void run() {
        AppEventPipeline.initialize(pipeline, config);
    }
}
