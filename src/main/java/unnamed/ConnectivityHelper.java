package unnamed;

/**
 * A part of the engine started with it (see {@link MeasurementManager}); the engine checks it is
 * started before its getter hands it out.
 */
public final class ConnectivityHelper extends ManagedLifecycle {
    public ConnectivityHelper(MeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean tryStart() {
        return false;
    }
}
