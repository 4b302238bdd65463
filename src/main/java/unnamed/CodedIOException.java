/*
 * IOException that carries an int error code and a retryable flag, with static factories that fix
 * both values.
 */
package unnamed;

import java.io.IOException;

public class CodedIOException extends IOException {
    public final int errorCode;
    /**
     * Every factory except createMessage sets this to true, so it alone cannot tell createFatal,
     * createRetryable and createSevere apart; errorCode can, with 1, 0 and 4.
     */
    public final boolean retryable;

    public CodedIOException(String message, Throwable cause, boolean retryable, int errorCode) {
        super(message, cause);
        this.retryable = retryable;
        this.errorCode = errorCode;
    }

    public static CodedIOException createFatal(String message, Throwable cause) {
        return new CodedIOException(message, cause, true, 1);
    }

    public static CodedIOException createRetryable(String message, Throwable cause) {
        return new CodedIOException(message, cause, true, 0);
    }

    public static CodedIOException createSevere(String message, Throwable cause) {
        return new CodedIOException(message, cause, true, 4);
    }

    public static CodedIOException createMessage(String message) {
        return new CodedIOException(message, null, false, 1);
    }
}
