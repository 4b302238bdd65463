package unnamed;

/** The engine's service helper, built with it and handed out by {@link MeasurementManager#getServiceHelper()}. */
public final class ServiceHelper {
    public final MeasurementManager manager;

    public ServiceHelper(MeasurementManager manager) {
        this.manager = manager;
    }
}
