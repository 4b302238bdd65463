/*
 * Unchecked exception that carries an IOException as its cause through code that can't throw
 * checked exceptions.
 */
package unnamed;

import java.io.IOException;

public class WrappedIoException extends RuntimeException {
    public WrappedIoException(final IOException ioException) {
        super(ioException);
    }
}
