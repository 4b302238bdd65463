package unnamed;

/**
 * Where the result of an operation asked for over a channel goes.
 */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
