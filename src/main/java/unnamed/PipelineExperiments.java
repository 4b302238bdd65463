package unnamed;

/**
 * Switches of the image pipeline that are still tried out: handOffOnUiThreadOnly hands work to the
 * background queue only for requests made on the main thread.
 */
public final class PipelineExperiments {
    public final boolean handOffOnUiThreadOnly;

    public PipelineExperiments(boolean handOffOnUiThreadOnly) {
        this.handOffOnUiThreadOnly = handOffOnUiThreadOnly;
    }

    public boolean isHandOffOnUiThreadOnly() {
        return handOffOnUiThreadOnly;
    }
}
