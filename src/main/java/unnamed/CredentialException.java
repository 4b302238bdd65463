package unnamed;

/** A failure of the credential code, with its error code and message. */
public class CredentialException extends java.io.IOException {
    public final ErrorCode error;

    public CredentialException(long code, String message) {
        super(message);
        this.error = new ErrorCode((int) code, message);
    }

    public CredentialException(ErrorCode error) {
        super(error == null ? null : error.message);
        this.error = error;
    }

    public ErrorCode getErrorCode() {
        return error;
    }
}
