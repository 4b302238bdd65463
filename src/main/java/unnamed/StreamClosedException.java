package unnamed;

import java.io.IOException;

/** A read from a stream that has been closed. */
public class StreamClosedException extends IOException {
    public StreamClosedException(String message) {
        super(message);
    }
}
