package unnamed;

/** Where in the input to start reading for a time. */
public interface SeekMap {
    boolean isSeekable();

    /** The duration of the media, or Long.MIN_VALUE + 1 when unknown. */
    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    /** A map of a stream that can only be read from the start. */
    final class Unseekable implements SeekMap {
        public final long durationUs;
        public final SeekPoints startSeekPoints;

        public Unseekable(long durationUs) {
            this(durationUs, 0);
        }

        public Unseekable(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            this.startSeekPoints = new SeekPoints(new SeekPoint(0, startPosition));
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            return startSeekPoints;
        }
    }
}
