package unnamed;

/**
 * Told when the request a step works for is cancelled.
 */
public interface ContextCallbacks {
    void onCancellationRequested();
}
