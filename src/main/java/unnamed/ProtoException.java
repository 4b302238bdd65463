package unnamed;

import java.io.IOException;

/** A wire message's binary form could not be read. */
public class ProtoException extends IOException {
    public ProtoException(String message) {
        super(message);
    }
}
