package unnamed;

/** Where a segment's extractor writes: its tracks, plus the offset of sample times and the DRM data. */
public interface SegmentOutput extends ExtractorOutput {
    void setSampleOffsetUs(long sampleOffsetUs);

    /** A new extractor is about to write. */
    void onNewExtractor();

    void setCueMetadata(CueMetadata drmInitData);
}
