package unnamed;

/** A request that could not reach the server: its code and message. */
public class NetworkException extends Exception {
    public static final int CONNECT_FAILED = 10100;

    private final int errorCode;

    public NetworkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
