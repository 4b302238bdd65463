package unnamed;

/** A request that reached the server but got an error or unreadable answer: its code and message. */
public class ApiException extends Exception {
    public static final int EMPTY_RESPONSE = 10200;
    public static final int BAD_RESPONSE = 10201;

    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
