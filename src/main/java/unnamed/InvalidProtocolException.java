package unnamed;

import java.io.IOException;

/** Binary input that is not a valid message. */
public class InvalidProtocolException extends IOException {
    public InvalidProtocolException(String message) {
        super(message);
    }
}
