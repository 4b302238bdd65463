package unnamed;

import java.io.IOException;

/** Compression options out of their allowed range. */
public class InvalidOptionsException extends IOException {
    public InvalidOptionsException(String message) {
        super(message);
    }
}
