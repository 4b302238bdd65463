package unnamed;

/** A media playlist: its segments' base URI, discontinuity numbering and independence. */
public class Playlist {
    public final String baseUri;
    public final int discontinuitySequence;
    public final boolean hasIndependentSegments;

    public Playlist(String baseUri, int discontinuitySequence, boolean hasIndependentSegments) {
        this.baseUri = baseUri;
        this.discontinuitySequence = discontinuitySequence;
        this.hasIndependentSegments = hasIndependentSegments;
    }

    /**
     * A media segment: its URL and byte range, timing, discontinuity, init segment and
     * encryption (AES-128 IV as hex text, DRM data).
     */
    public static class Segment {
        public final String url;
        public final Segment initSegment;
        public final long durationUs;
        public final int relativeDiscontinuitySequence;
        public final long relativeStartTimeUs;
        public final CueMetadata cueMetadata;
        public final String encryptionIv;
        public final long byteRangeOffset;
        public final long byteRangeLength;
        public final boolean hasPackedAudio;

        public Segment(String url, Segment initSegment, long durationUs, int relativeDiscontinuitySequence,
                long relativeStartTimeUs, CueMetadata cueMetadata, String encryptionIv, long byteRangeOffset,
                long byteRangeLength, boolean hasPackedAudio) {
            this.url = url;
            this.initSegment = initSegment;
            this.durationUs = durationUs;
            this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
            this.relativeStartTimeUs = relativeStartTimeUs;
            this.cueMetadata = cueMetadata;
            this.encryptionIv = encryptionIv;
            this.byteRangeOffset = byteRangeOffset;
            this.byteRangeLength = byteRangeLength;
            this.hasPackedAudio = hasPackedAudio;
        }
    }

    /** A part of a segment (low-latency playlists); an independent part starts with a key frame. */
    public static final class Part extends Segment {
        public final boolean independent;

        public Part(String url, Segment initSegment, long durationUs, int relativeDiscontinuitySequence,
                long relativeStartTimeUs, CueMetadata cueMetadata, String encryptionIv, long byteRangeOffset,
                long byteRangeLength, boolean hasPackedAudio, boolean independent) {
            super(url, initSegment, durationUs, relativeDiscontinuitySequence, relativeStartTimeUs, cueMetadata,
                    encryptionIv, byteRangeOffset, byteRangeLength, hasPackedAudio);
            this.independent = independent;
        }
    }
}
