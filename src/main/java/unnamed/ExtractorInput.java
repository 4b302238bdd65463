package unnamed;

import java.io.IOException;

/**
 * Media bytes for an extractor: read in order, or peeked ahead of the read position without
 * consuming them (a peek position that reset moves back to the read position).
 */
public interface ExtractorInput {
    /** Reads up to length bytes; -1 at the end of the input. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    /**
     * Reads exactly length bytes. At the end of the input before any byte is read, returns false
     * when allowEndOfInput is set; an end within the bytes throws EOFException.
     */
    boolean readWithEof(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException;

    default void readFully(byte[] buffer, int offset, int length) throws IOException {
        readWithEof(buffer, offset, length, false);
    }

    /** Skips exactly length bytes; the end of the input throws EOFException. */
    void skipFully(int length) throws IOException;

    default void skip(int length) throws IOException {
        skipFully(length);
    }

    /** Peeks exactly length bytes, as readWithEof does for reads. */
    boolean peekBytesOrEnd(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException;

    default void peekFully(byte[] buffer, int offset, int length) throws IOException {
        peekBytesOrEnd(buffer, offset, length, false);
    }

    default void peekBytes(byte[] buffer, int offset, int length) throws IOException {
        peekFully(buffer, offset, length);
    }

    /** Moves the peek position on by length bytes, buffering them. */
    void advancePeekPosition(int length) throws IOException;

    void resetPeekPosition();

    default void resetPeek() {
        resetPeekPosition();
    }

    long getPeekPosition();

    long getPosition();

    /** The length of the whole input, -1 when unknown. */
    long getLength();
}
