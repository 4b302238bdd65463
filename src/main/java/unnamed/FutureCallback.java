package unnamed;

/**
 * Told how a future ended: with its value, or with what made it fail.
 */
public interface FutureCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
