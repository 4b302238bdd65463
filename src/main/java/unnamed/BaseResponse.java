package unnamed;

/**
 * An answer of the log collector read from JSON. Any answer that arrives with a 2xx status counts
 * as a success unless a subclass reads its own result code.
 */
public class BaseResponse {

    public boolean isSuccess() {
        return true;
    }

    public String getMessage() {
        return "";
    }
}
