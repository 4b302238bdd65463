package unnamed;

/** Chooses the segments of media playlists to load. */
public final class ChunkSource {
    private ChunkSource() {
    }

    /** A segment or part with its media sequence number, part index (-1 for a whole segment) and preload flag. */
    public static final class SegmentHolder {
        public final Playlist.Segment base;
        public final long mediaSequence;
        public final int partIndex;
        public final boolean preload;

        public SegmentHolder(Playlist.Segment base, long mediaSequence, int partIndex, boolean preload) {
            this.base = base;
            this.mediaSequence = mediaSequence;
            this.partIndex = partIndex;
            this.preload = preload;
        }
    }
}
