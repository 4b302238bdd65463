package unnamed;

/**
 * A pool was asked for a size it cannot serve.
 */
public class InvalidSizeException extends RuntimeException {
    public InvalidSizeException(Object size) {
        super("Invalid size: " + size);
    }
}
