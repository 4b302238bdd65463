package unnamed;

/** Shared parts of the readers of stream payloads. */
public final class PayloadReaders {
    private PayloadReaders() {
    }

    /** Gives each new track of a stream an id: the first id, then steps of the increment. */
    public static final class IdGenerator {
        public final int firstTrackId;
        public final int trackIdIncrement;
        public int trackId = Integer.MIN_VALUE;
        public String formatId;

        public IdGenerator(int firstTrackId, int trackIdIncrement) {
            this.firstTrackId = firstTrackId;
            this.trackIdIncrement = trackIdIncrement;
        }

        public void generateNewId() {
            trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + trackIdIncrement;
            formatId = Integer.toString(trackId);
        }

        public int getTrackId() {
            Assertions.checkState(trackId != Integer.MIN_VALUE);
            return trackId;
        }

        public String getFormatId() {
            Assertions.checkState(trackId != Integer.MIN_VALUE);
            return formatId;
        }
    }
}
