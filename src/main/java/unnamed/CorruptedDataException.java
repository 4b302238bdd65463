package unnamed;

import java.io.IOException;

/** Compressed data that can't be decoded. */
public class CorruptedDataException extends IOException {
    public CorruptedDataException() {
        super("Compressed data is corrupt");
    }

    public CorruptedDataException(String message) {
        super(message);
    }
}
