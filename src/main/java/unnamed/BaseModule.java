package unnamed;

/** An engine module (event controller, service client, record store): a {@link BaseComponent}. */
public abstract class BaseModule extends BaseComponent {
    public BaseModule(MeasurementManager manager) {
        super(manager);
    }
}
