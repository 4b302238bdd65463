package unnamed;

/** An app's event filter failed on an event. */
public final class FilterException extends Exception {
    public FilterException(String message, Throwable cause) {
        super(message, cause);
    }
}
