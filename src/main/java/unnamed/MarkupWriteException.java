package unnamed;

/** An IOException met while writing markup out. */
public final class MarkupWriteException extends RuntimeException {
    public MarkupWriteException(Throwable cause) {
        super(cause);
    }
}
