package unnamed;

/** An IOException met while writing markup out (obfuscated name kept: its callers use it). */
public final class MarkupWriteException extends RuntimeException {
    public MarkupWriteException(Throwable cause) {
        super(cause);
    }
}
