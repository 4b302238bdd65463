package unnamed;

import java.util.Set;

/**
 * A media player: a timeline of windows, play and pause, seeking within and between windows.
 * Times are in milliseconds; -9223372036854775807 is an unknown time.
 */
public interface Player extends PlayerHandle {
    Timeline getCurrentTimeline();

    int getCurrentWindowIndex();

    /** 0 off, 1 repeat one window, 2 repeat all. */
    int getRepeatMode();

    boolean getShuffleModeEnabled();

    /** The commands the player takes now. */
    Set<Integer> getAvailableCommands();

    boolean isCommandAvailable(int command);

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    int getPlaybackState();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    /** 0 when nothing holds playback back. */
    int getPlaybackSuppressionReason();

    boolean isPlaying();

    void play();

    void pause();

    long getCurrentPosition();

    long getDuration();

    boolean isPlayingAd();

    long getSeekBackIncrement();

    long getSeekForwardIncrement();

    long getMaxSeekToPreviousPosition();

    void seekTo(int windowIndex, long positionMs);

    void seekToPosition(long positionMs);

    void seekToWindow(int windowIndex);

    void seekBack();

    void seekForward();

    void seekToNext();

    void seekToPrevious();

    boolean hasNextWindow();

    boolean hasPreviousWindow();

    boolean isCurrentWindowDynamic();

    boolean isCurrentWindowLive();

    boolean isCurrentWindowSeekable();

    Manifest getCurrentManifest();

    void removeMediaItems(int fromIndex, int toIndex);

    void clearPlaylist();
}
