package unnamed;

/**
 * A barcode was read but its check digit does not match its content.
 */
public final class ChecksumException extends StacklessException {
    public static final ChecksumException INSTANCE = new ChecksumException();

    public static ChecksumException getInstance() {
        return INSTANCE;
    }

    public static ChecksumException create() {
        return INSTANCE;
    }
}
