package unnamed;

/** A field or unit that a date-time value does not support. */
public class UnsupportedTemporalException extends DateRangeException {
    public UnsupportedTemporalException(String message) {
        super(message);
    }
}
