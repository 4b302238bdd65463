package unnamed;

/**
 * Receives a result; an implementation that does not override onResult ignores it.
 */
public interface Callback {
    default void onResult(CallbackResult result) {
    }
}
