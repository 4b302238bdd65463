/*
 * Checked exception with the three usual constructor forms: message only, cause only, or both.
 */
package unnamed;

public class LibraryException extends Exception {

    public LibraryException(String message) {
        super(message);
    }

    public LibraryException(Throwable cause) {
        super(cause);
    }

    public LibraryException(String message, Throwable cause) {
        super(message, cause);
    }
}
