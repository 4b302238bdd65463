package unnamed;

/**
 * Runs once the client has been idle for the flush delay after its last service call: a client
 * still connected then disconnects from the service.
 */
public final class FlushTask extends DelayedTask {
    public final MeasurementServiceClient client;

    public FlushTask(MeasurementServiceClient client, BatchUploadable environment) {
        super(environment);
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.checkOnWorkerThread();
        if (this.client.isServiceConnected()) {
            this.client.manager.getLogger().verbose().log("Inactivity, disconnecting from the service");
            this.client.unbindService();
        }
    }
}
