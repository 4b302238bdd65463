/*
 * Checked exception that only wraps another throwable as its cause.
 */
package unnamed;

public class WrappedException extends Exception {
    public WrappedException(Throwable exception) {
        super(exception);
    }
}
