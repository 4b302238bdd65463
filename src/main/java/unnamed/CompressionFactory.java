package unnamed;

import java.io.InputStream;

/** Options of a branch converter filter: the alignment of its instructions and a start offset. */
public abstract class CompressionFactory {
    public final int alignment;
    public int config;

    public CompressionFactory(int alignment) {
        this.alignment = alignment;
    }

    /** Sets the start offset; it must be a multiple of the alignment. */
    public void setStartOffset(int startOffset) throws InvalidOptionsException {
        if ((startOffset & (alignment - 1)) != 0) {
            throw new InvalidOptionsException("Start offset must be a multiple of " + alignment);
        }
        this.config = startOffset;
    }

    public abstract InputStream decode(InputStream inputStream, DecoderOptions options);
}
