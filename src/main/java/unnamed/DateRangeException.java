package unnamed;

/** A date-time value or calculation out of range or not valid. */
public class DateRangeException extends RuntimeException {
    public DateRangeException(String message) {
        super(message);
    }
}
