package unnamed;

/** A clock of media time that follows the playback speed. */
public interface PlaybackClock {
    long getPositionUs();

    void setPlaybackParameters(PlaybackParams playbackParameters);

    PlaybackParams getPlaybackParameters();
}
