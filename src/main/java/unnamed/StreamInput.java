package unnamed;

import java.io.IOException;

/** An extractor input that hands every call on to another input. */
public class StreamInput implements ExtractorInput {
    public final ExtractorInput input;

    public StreamInput(ExtractorInput input) {
        this.input = input;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length);
    }

    @Override
    public boolean readWithEof(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        return input.readWithEof(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public void skipFully(int length) throws IOException {
        input.skipFully(length);
    }

    @Override
    public boolean peekBytesOrEnd(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        return input.peekBytesOrEnd(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        input.advancePeekPosition(length);
    }

    @Override
    public void resetPeekPosition() {
        input.resetPeekPosition();
    }

    @Override
    public long getPeekPosition() {
        return input.getPeekPosition();
    }

    @Override
    public long getPosition() {
        return input.getPosition();
    }

    @Override
    public long getLength() {
        return input.getLength();
    }
}
