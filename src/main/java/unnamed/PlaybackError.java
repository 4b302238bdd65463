package unnamed;

/** A failure of playback; an unexpected one wraps a runtime exception. */
public class PlaybackError extends Exception {
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    public PlaybackError(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static PlaybackError unexpected(RuntimeException cause) {
        return new PlaybackError(TYPE_UNEXPECTED, cause);
    }
}
