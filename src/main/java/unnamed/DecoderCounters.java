package unnamed;

/** Counts of a renderer's decoder output. */
public final class DecoderCounters {
    public int renderedOutputBufferCount;
    public int skippedOutputBufferCount;
}
