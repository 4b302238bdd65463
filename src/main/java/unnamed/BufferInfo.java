package unnamed;

/** Counts for choosing a fallback after a load error. */
public final class BufferInfo {
    private BufferInfo() {
    }

    /** How many locations and tracks there are and how many of each are excluded. */
    public static final class Snapshot {
        public final int numberOfLocations;
        public final int numberOfExcludedLocations;
        public final int numberOfTracks;
        public final int numberOfExcludedTracks;

        public Snapshot(int numberOfLocations, int numberOfExcludedLocations, int numberOfTracks, int numberOfExcludedTracks) {
            this.numberOfLocations = numberOfLocations;
            this.numberOfExcludedLocations = numberOfExcludedLocations;
            this.numberOfTracks = numberOfTracks;
            this.numberOfExcludedTracks = numberOfExcludedTracks;
        }
    }
}
