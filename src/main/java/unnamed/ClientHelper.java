package unnamed;

/**
 * The pipeline's helper for building its request addresses: it reads the settings of the engine
 * the pipeline belongs to and the config store of the pipeline.
 */
public final class ClientHelper {
    public final AppEventPipeline pipeline;
    public final MeasurementManager manager;

    public ClientHelper(AppEventPipeline pipeline) {
        LooperAwarePreconditions.requireNonNull(pipeline);
        this.pipeline = pipeline;
        this.manager = pipeline.getHost();
    }
}
