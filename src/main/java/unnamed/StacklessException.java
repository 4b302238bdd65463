/*
 * Base exception class whose subclasses are created without capturing a stack trace, because
 * fillInStackTrace returns the exception itself. The static debugEnabled flag only records whether
 * a certain system property is set.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

// Exception base class that does not capture a stack trace.
public abstract class StacklessException extends Exception {
    /**
     * The flag is read once, when the class is initialized, and is true whenever the property
     * exists, whatever its value.
     */
    public static boolean debugEnabled = System.getProperty(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{t\u007fz")) != null;

    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public StacklessException() {
        super();
    }

    public StacklessException(Throwable cause) {
        super(cause);
    }

    /**
     * Because super is not called, no stack frames are recorded and getStackTrace stays empty.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
