package unnamed;

/**
 * An {@link ExtractorInput} that wraps another and reports positions and lengths
 * relative to a start offset.
 */
public final class OffsetExtractorInput extends StreamInput {

    public final long offset;

    /** @param input The wrapped {@link ExtractorInput}. */
    public OffsetExtractorInput(ExtractorInput input, long offset) {
        super(input);
        // The wrapped input must already be at or past offset, so reported positions start
        // non-negative. Example: offset 100 at position 150 reports 50.
        Assertions.assertTrue(input.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public long getPeekPosition() {
        return super.getPeekPosition() - offset;
    }

    @Override
    public long getPosition() {
        return super.getPosition() - offset;
    }

    @Override
    public long getLength() {
        // Length is shifted by the same offset as the positions.
        return super.getLength() - offset;
    }


}
