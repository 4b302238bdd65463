package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Several errors that happened together; the first is the cause, the others are suppressed. */
public final class CombinedException extends RuntimeException {
    public final List<Throwable> exceptions;

    public CombinedException(Throwable... exceptions) {
        super(exceptions.length + " exceptions occurred", exceptions.length > 0 ? exceptions[0] : null);
        this.exceptions = Collections.unmodifiableList(Arrays.asList(exceptions));
        for (int i = 1; i < exceptions.length; i++) {
            addSuppressed(exceptions[i]);
        }
    }
}
