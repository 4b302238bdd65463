package unnamed;

/** The upstream handle an {@link EventObserver} receives. */
public interface DisposableResource extends Disposable {
}
