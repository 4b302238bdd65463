package unnamed;

/**
 * The setup of the image pipeline a request runs in.
 */
public final class PipelineConfig {
    public final PipelineExperiments experiments;

    public PipelineConfig(PipelineExperiments experiments) {
        this.experiments = experiments;
    }

    public PipelineExperiments getExperiments() {
        return experiments;
    }
}
