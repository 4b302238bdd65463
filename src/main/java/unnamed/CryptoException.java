package unnamed;

/** A key store operation that failed, with the error code of the failure. */
public class CryptoException extends Exception {
    public final long code;

    public CryptoException(long code, String message) {
        super(message);
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
