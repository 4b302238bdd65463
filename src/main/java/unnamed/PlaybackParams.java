package unnamed;

/** The speed and pitch of playback (1 is normal). */
public final class PlaybackParams {
    public static final PlaybackParams DEFAULT = new PlaybackParams(1f, 1f);

    public final float speed;
    public final float pitch;

    public PlaybackParams(float speed, float pitch) {
        Assertions.checkArgument(speed > 0);
        Assertions.checkArgument(pitch > 0);
        this.speed = speed;
        this.pitch = pitch;
    }

    /** A media duration as it passes at this speed. */
    public long getMediaTimeUsForPlayoutTimeMs(long timeMs) {
        return (long) (timeMs * 1000 * (double) speed);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlaybackParams && speed == ((PlaybackParams) obj).speed && pitch == ((PlaybackParams) obj).pitch;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(speed) + Float.floatToIntBits(pitch);
    }
}
