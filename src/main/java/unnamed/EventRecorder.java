package unnamed;

/**
 * The pipeline's upload timer: {@link #scheduleAfter(long)} runs the pipeline's upload of pending
 * bundles on the worker once the delay has passed, and {@link #cancelUpload()} drops a pending run.
 */
public final class EventRecorder extends PipelineComponent {
    public final DelayedTask uploadTask;

    public EventRecorder(AppEventPipeline pipeline) {
        super(pipeline);
        this.uploadTask = new DelayedTask(pipeline) {
            @Override
            public void run() {
                EventRecorder.this.pipeline.uploadPendingBundles();
            }
        };
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /** Runs the upload after delayMillis; a run already pending is replaced. */
    public final void scheduleAfter(long delayMillis) {
        ensureInitialized();
        pipeline.getLogger().verbose().log("Scheduling upload, millis", delayMillis);
        uploadTask.schedule(delayMillis);
    }

    /** Drops a pending upload run. */
    public final void cancelUpload() {
        ensureInitialized();
        pipeline.getLogger().verbose().log("Unscheduling upload");
        uploadTask.cancel();
    }
}
