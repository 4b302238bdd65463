/*
 * Binary-search seek map for FLAC. Each probe scans forward from the guessed byte position for
 * frame headers. The constructor bounds the search to samples 0 through totalSamples and bytes
 * firstFramePosition through inputLength, and takes time conversion and frame-size estimates from
 * the metadata. SyncSeeker.seek finds two consecutive frame headers and compares the target sample
 * with their sample numbers, telling the search to stop, move forward or move back.
 */
package unnamed;

import java.io.IOException;

/**
 * Seek map that finds the target sample by scanning the stream for frame headers.
 */
public final class SyncSeekMap extends BinarySearchSeekMap {

  public SyncSeekMap(FlacStreamMetadata metadata, int firstFrameOffset, long firstFramePosition,
      long inputLength) {
    // The minimum search range is 6 bytes, or the minimum frame size if that is larger.
    super(metadata::getSampleNumber,
        new SyncSeeker(metadata, firstFrameOffset), metadata.getDurationUs(), /* floorTimePosition= */ 0L,
        /* ceilingTimePosition= */ metadata.totalSamples, /* floorBytePosition= */ firstFramePosition,
        /* ceilingBytePosition= */ inputLength,
        /* approxBytesPerFrame= */ metadata.getApproxBytesPerFrame(),
        /* minimumSearchRange= */ Math.max(6, metadata.minFrameSize));
  }

  public static final class SyncSeeker implements BinarySearchSeekMap.Seeker {

    public final FlacStreamMetadata metadata;
    public final int firstFrameOffset;
    public final FlacFrameUtil.SampleNumberHolder sampleNumberHolder;

    public SyncSeeker(FlacStreamMetadata metadata, int firstFrameOffset) {
      this.metadata = metadata;
      this.firstFrameOffset = firstFrameOffset;
      sampleNumberHolder = new FlacFrameUtil.SampleNumberHolder();
    }

    @Override
    public BinarySearchSeekMap.SearchResult seek(ExtractorInput input, long targetSample) throws IOException {
      // Remembered before peeking; an overestimate reports this position as the new ceiling.
      long initialPosition = input.getPosition();
      long leftSample = findSyncPosition(input);
      long leftPosition = input.getPeekPosition();
      // Skipping at least one minimum frame length ensures the second scan finds the next frame,
      // not the same one.
      input.advancePeekPosition(Math.max(6, metadata.minFrameSize));
      long rightSample = findSyncPosition(input);
      long rightPosition = input.getPeekPosition();
      // The target lies in the first frame found. For example, left 4096, right 8192 and target
      // 5000 give targetFound at leftPosition.
      if (leftSample <= targetSample && rightSample > targetSample) {
        return BinarySearchSeekMap.SearchResult.targetFound(leftPosition);
      }
      if (rightSample <= targetSample) {
        return BinarySearchSeekMap.SearchResult.underestimated(rightSample, rightPosition);
      }
      return BinarySearchSeekMap.SearchResult.overestimated(leftSample, initialPosition);
    }

    @Override
    public void release() {
      SeekerDefaults.release(this);
    }

    // Peeks forward byte by byte until a frame header is found; near the end of the input
    // it skips to the end and reports the total sample count.
    public final long findSyncPosition(ExtractorInput input) throws IOException {
      // Scanning stops 6 bytes before the end, where no header is searched for.
      while (input.getPeekPosition() < input.getLength() - 6L
          && !FlacFrameUtil.peekFrameHeader(input, metadata, firstFrameOffset, sampleNumberHolder)) {
        input.advancePeekPosition(1);
      }
      if (input.getPeekPosition() >= input.getLength() - 6L) {
        // Near the end, the peek moves to the end of input and totalSamples is reported, so a
        // probe there acts as the last boundary.
        input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
        return metadata.totalSamples;
      }
      // The sample number comes from the holder passed to the header check that just succeeded.
      return sampleNumberHolder.sampleNumber;
    }
  }
}
