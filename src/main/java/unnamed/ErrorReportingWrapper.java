/*
 * Creates CloseableReferences whose leaks are passed to a LeakTracker and also logged as a warning
 * with identity hashes, the leaked value's class and the stack trace. Whether stack traces are
 * captured follows the tracker's isEnabled.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.io.Closeable;
import java.io.PrintWriter;
import java.io.StringWriter;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.SharedReference;

public class ErrorReportingWrapper {
    public final CloseableReference.LeakHandler listener;

    public ErrorReportingWrapper(LeakTracker listener) {
        this.listener = new CloseableReference.LeakHandler() {
            @Override
            public void reportLeak(SharedReference<Object> ref, Throwable exception) {
                // The tracker is told first; in the log, the first hash is the anonymous handler,
                // the second the shared reference, and a fixed fallback replaces the class name
                // when the value is null.
                listener.trackLeak(ref, exception);
                Object value = ref.get();
                FLog.w(StringDecrypter.decrypt("~xstx"), StringDecrypter.decrypt("~xst\u007f"),
                        new Object[] {System.identityHashCode(this), System.identityHashCode(ref),
                                value != null ? value.getClass().getName() : StringDecrypter.decrypt("~xsty"),
                                throwableToString(exception)});
            }

            @Override
            public boolean isStackTraceEnabled() {
                return listener.isEnabled();
            }
        };
    }

    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            // A null throwable yields a fixed string instead of throwing.
            return StringDecrypter.decrypt("}x");
        }
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static String throwableToString(Throwable throwable) {
        return stackTraceToString(throwable);
    }

    /**
     * Every reference made here shares the single handler built in the constructor.
     */
    public <U extends Closeable> CloseableReference<U> wrapCloseable(U closeable) {
        return CloseableReference.ofCloseable(closeable, this.listener);
    }

}
