package unnamed;

/**
 * Custom runtime exception for application-specific errors.
 */
public final class AppException extends RuntimeException {

    /**
     * Create with message.
     *
     * @param str error description
     */
    public AppException(String str) {
        // Unchecked, so methods can throw it without a throws clause.
        super(str);
    }

    /**
     * Create with cause.
     *
     * @param th The cause of the exception.
     */
    public AppException(Throwable th) {
        // The message becomes the cause's toString(), or null when the cause is null.
        super(th);
    }

}
