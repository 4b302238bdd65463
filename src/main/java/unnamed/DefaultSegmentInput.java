package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * An extractor input over an opened data source. Peeked bytes are kept in a buffer from the
 * read position on, and reads take them from there before reading the source again.
 */
public final class DefaultSegmentInput implements ExtractorInput {
    public final MapSource dataSource;
    public final long streamLength;
    public long position;
    public byte[] peekBuffer = new byte[64 * 1024];
    /** Bytes from the read position to the peek position. */
    public int peekBufferPosition;
    /** Bytes buffered from the read position. */
    public int peekBufferLength;

    public DefaultSegmentInput(MapSource dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
        this.streamLength = length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = readFromPeekBuffer(buffer, offset, length);
        if (bytesRead == 0) {
            bytesRead = readFromSource(buffer, offset, length, 0, true);
        }
        commitBytesRead(bytesRead);
        return bytesRead;
    }

    @Override
    public boolean readWithEof(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        int bytesRead = readFromPeekBuffer(buffer, offset, length);
        while (bytesRead < length && bytesRead != -1) {
            bytesRead = readFromSource(buffer, offset, length, bytesRead, allowEndOfInput);
        }
        commitBytesRead(bytesRead);
        return bytesRead != -1;
    }

    @Override
    public void skipFully(int length) throws IOException {
        int bytesSkipped = Math.min(peekBufferLength, length);
        updatePeekBuffer(bytesSkipped);
        position += bytesSkipped;
        byte[] scratch = new byte[Math.min(length - bytesSkipped, 4096)];
        while (bytesSkipped < length) {
            int read = dataSource.read(scratch, 0, Math.min(scratch.length, length - bytesSkipped));
            if (read == -1) {
                throw new EOFException();
            }
            bytesSkipped += read;
            position += read;
        }
    }

    @Override
    public boolean peekBytesOrEnd(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(peekBuffer, peekBufferPosition - length, buffer, offset, length);
        return true;
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        advancePeekPosition(length, false);
    }

    public boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException {
        ensureSpaceForPeek(length);
        int bytesPeeked = peekBufferLength - peekBufferPosition;
        while (bytesPeeked < length) {
            int read = dataSource.read(peekBuffer, peekBufferPosition + bytesPeeked, length - bytesPeeked);
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            if (read == -1) {
                if (allowEndOfInput && bytesPeeked == 0) {
                    return false;
                }
                throw new EOFException();
            }
            bytesPeeked += read;
            peekBufferLength = peekBufferPosition + bytesPeeked;
        }
        peekBufferPosition += length;
        return true;
    }

    @Override
    public void resetPeekPosition() {
        peekBufferPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        return position + peekBufferPosition;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return streamLength;
    }

    private void ensureSpaceForPeek(int length) {
        int required = peekBufferPosition + length;
        if (required > peekBuffer.length) {
            peekBuffer = Arrays.copyOf(peekBuffer, Math.max(required, peekBuffer.length * 2));
        }
    }

    private int readFromPeekBuffer(byte[] target, int offset, int length) {
        if (peekBufferLength == 0) {
            return 0;
        }
        int count = Math.min(peekBufferLength, length);
        System.arraycopy(peekBuffer, 0, target, offset, count);
        updatePeekBuffer(count);
        return count;
    }

    /** Drops count consumed bytes from the front of the peek buffer. */
    private void updatePeekBuffer(int count) {
        peekBufferLength -= count;
        peekBufferPosition = Math.max(0, peekBufferPosition - count);
        System.arraycopy(peekBuffer, count, peekBuffer, 0, peekBufferLength);
    }

    /** Reads into target after bytesAlreadyRead; -1 at an allowed end, EOFException otherwise. */
    private int readFromSource(byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput)
            throws IOException {
        if (Thread.interrupted()) {
            throw new InterruptedIOException();
        }
        int read = dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
        if (read == -1) {
            if (bytesAlreadyRead == 0 && allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return bytesAlreadyRead + read;
    }

    private void commitBytesRead(int bytesRead) {
        if (bytesRead != -1) {
            position += bytesRead;
        }
    }
}
