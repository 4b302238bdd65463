package unnamed;

/** An engine component with its own handler thread work (session tracking): a {@link BaseComponent}. */
public abstract class ManagedComponent extends BaseComponent {
    public ManagedComponent(MeasurementManager manager) {
        super(manager);
    }
}
