package unnamed;

/** The windows of media a player goes through, in order, with the repeat modes' neighbours. */
public abstract class Timeline {
    public abstract int getWindowCount();

    /** Fills window with the details of the window at windowIndex and returns it. */
    public abstract Window2 getWindow(int windowIndex, Window2 window);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /** The next window under a repeat mode (0 off, 1 one, 2 all); -1 when there is none. */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getLastWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getFirstWindowIndex(shuffleModeEnabled) : -1;
        }
        return windowIndex + 1;
    }

    /** The previous window under a repeat mode; -1 when there is none. */
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getFirstWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getLastWindowIndex(shuffleModeEnabled) : -1;
        }
        return windowIndex - 1;
    }

    /** One window: its manifest, duration and whether it is live, seekable or still growing. */
    public static final class Window2 {
        public Manifest manifest;
        public boolean isSeekable;
        public boolean isLive;
        public boolean dynamic;
        public long durationUs = -9223372036854775807L;

        public boolean isDynamic() {
            return dynamic;
        }

        public long getDurationMs() {
            return durationUs == -9223372036854775807L ? durationUs : durationUs / 1000;
        }
    }
}
