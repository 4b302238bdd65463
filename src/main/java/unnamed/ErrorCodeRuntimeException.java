package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class ErrorCodeRuntimeException extends RuntimeException {
    public final int errorCode;

    /**
     * The message is chosen from the code before the code is stored. Codes 1 to 3 have their own
     * messages. Any other value, including 0 and negatives, gets the default one.
     */
    public ErrorCodeRuntimeException(final int errorCode) {
        super(messageFor(errorCode));
        this.errorCode = errorCode;
    }

    public static String messageFor(final int errorCode) {
        switch (errorCode) {
            case 1: {
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{pu\u007f");
            }
            case 2: {
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{pux");
            }
            case 3: {
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{puy");
            }
            default: {
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{puz");
            }
        }
    }
}
