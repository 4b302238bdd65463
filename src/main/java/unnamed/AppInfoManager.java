package unnamed;

/**
 * A part of the engine started with it (see {@link MeasurementManager}); the engine checks it is
 * initialized before its getter hands it out.
 */
public final class AppInfoManager extends BaseComponent {
    public AppInfoManager(MeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
