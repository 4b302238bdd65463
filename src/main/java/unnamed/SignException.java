package unnamed;

/** A request could not be signed with the credential. */
public class SignException extends Exception {
    public SignException(String message) {
        super(message);
    }
}
