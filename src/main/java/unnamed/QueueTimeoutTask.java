package unnamed;

/**
 * Runs when tasks have waited for the service longer than the queue timeout: a client that is
 * still not connected gives up its binding, so the next task binds afresh.
 */
public final class QueueTimeoutTask extends DelayedTask {
    public final MeasurementServiceClient client;

    public QueueTimeoutTask(MeasurementServiceClient client, BatchUploadable environment) {
        super(environment);
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.checkOnWorkerThread();
        if (!this.client.isServiceConnected()) {
            this.client.manager.getLogger().warn().log("Tasks have been queued for a long time");
            this.client.unbindService();
        }
    }
}
