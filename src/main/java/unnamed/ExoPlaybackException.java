package unnamed;

/** A renderer's failure: its error code, the renderer and the format it was handling. */
public final class ExoPlaybackException extends PlaybackError {
    public static final int TYPE_RENDERER = 1;

    public final int errorCode;
    public final String rendererName;
    public final Credentials rendererFormat;
    public final boolean isRecoverable;

    public ExoPlaybackException(Throwable cause, int errorCode, String rendererName, Credentials rendererFormat,
            boolean isRecoverable) {
        super(TYPE_RENDERER, cause);
        this.errorCode = errorCode;
        this.rendererName = rendererName;
        this.rendererFormat = rendererFormat;
        this.isRecoverable = isRecoverable;
    }
}
