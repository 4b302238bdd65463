package unnamed;

/** The handle a worker hands back for a scheduled task. */
public interface DisposableHandle extends Disposable {
}
