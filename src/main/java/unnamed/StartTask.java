package unnamed;

/**
 * Starts the engine on the worker thread: its initialization ({@link MeasurementManager#initialize})
 * and then the start-up steps of {@link MeasurementManager#startUp} with the config's source
 * parameters, which nothing else runs.
 */
public final class StartTask implements Runnable {
    public final MeasurementManager manager;
    public final SessionConfig config;

    public StartTask(MeasurementManager manager, SessionConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public void run() {
        MeasurementManager.initialize(manager, config);
        manager.startUp(config.sourceConfig);
    }
}
