package unnamed;

/** A field value that breaks its constraint, or a constraint that can't be checked. */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
