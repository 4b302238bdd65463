package unnamed;

/**
 * Told of an error by its code and description.
 */
public interface ErrorCallback {
    void onError(String errorCode, String errorDescription);
}
