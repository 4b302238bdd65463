/*
 * Supplies the convenience half of Player on top of a few abstract queries: the current timeline,
 * window index, repeat and shuffle modes, position and duration. Navigation asks the timeline for
 * the neighbouring window and gets -1 when there is none. Every seek method ends in
 * seekTo(windowIndex, positionMs). Window property checks read the current window through the
 * shared window field and give false, the sentinel or null on an empty timeline.
 */
package unnamed;

public abstract class BasePlayer implements Player {
    /**
     * One instance is handed to every getWindow call below, so these reads share it and are not
     * meant to run at once from several threads.
     */
    public final Timeline.Window2 window = new Timeline.Window2();

    @Override
    public final void clearPlaylist() {
        // Integer.MAX_VALUE as the end index makes the range start at 0 and reach past any real
        // playlist size.
        removeMediaItems(0, Integer.MAX_VALUE);
    }

    // Repeat mode 1 is treated as 0 when looking up neighbouring windows.
    public final int getRepeatModeForNavigation() {
        int repeatMode = getRepeatMode();
        return repeatMode == 1 ? 0 : repeatMode;
    }

    public final int getNextWindowIndex() {
        Timeline timeline = getCurrentTimeline();
        // An empty timeline returns -1 without consulting the window index, which may not be valid
        // then.
        return timeline.isEmpty() ? -1 : timeline.getNextWindowIndex(getCurrentWindowIndex(), getRepeatModeForNavigation(), getShuffleModeEnabled());
    }

    public final int getPreviousWindowIndex() {
        Timeline timeline = getCurrentTimeline();
        return timeline.isEmpty() ? -1 : timeline.getPreviousWindowIndex(getCurrentWindowIndex(), getRepeatModeForNavigation(), getShuffleModeEnabled());
    }

    @Override
    public final boolean hasNextWindow() {
        // The -1 result from getNextWindowIndex is the only case that counts as having no next
        // window.
        return getNextWindowIndex() != -1;
    }

    @Override
    public final boolean hasPreviousWindow() {
        return getPreviousWindowIndex() != -1;
    }

    @Override
    public final boolean isCommandAvailable(int command) {
        return getAvailableCommands().contains(command);
    }

    @Override
    public final boolean isCurrentWindowDynamic() {
        Timeline timeline = getCurrentTimeline();
        // The short-circuit makes an empty timeline false before getWindow is reached.
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), this.window).isDynamic();
    }

    @Override
    public final boolean isCurrentWindowLive() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), this.window).isLive;
    }

    @Override
    public final boolean isCurrentWindowSeekable() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), this.window).isSeekable;
    }

    @Override
    public final boolean isPlaying() {
        // All three must hold; being ready with playWhenReady set but with a suppression reason
        // other than 0 still counts as not playing.
        return getPlaybackState() == 3 && getPlayWhenReady() && getPlaybackSuppressionReason() == 0;
    }

    @Override
    public final void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public final void play() {
        setPlayWhenReady(true);
    }

    @Override
    public final void seekBack() {
        seekBy(-getSeekBackIncrement());
    }

    public final void seekBy(long offset) {
        // Clamped to [0, duration]. With duration 20000, position 15000 and offset 10000 the sum
        // 25000 becomes 20000. With position 5000 and offset -10000 it becomes 0.
        long positionMs = getCurrentPosition() + offset;
        long durationMs = getDuration();
        // When the duration equals this sentinel, no upper bound is applied and only the lower
        // bound of 0 remains.
        if (durationMs != -9223372036854775807L) {
            positionMs = Math.min(positionMs, durationMs);
        }
        seekToPosition(Math.max(positionMs, 0));
    }

    @Override
    public final void seekForward() {
        seekBy(getSeekForwardIncrement());
    }

    public final void seekToCurrentWindow() {
        seekToWindow(getCurrentWindowIndex());
    }

    @Override
    public final void seekToNext() {
        Timeline timeline = getCurrentTimeline();
        // Nothing happens on an empty timeline or during an ad.
        if (timeline.isEmpty() || isPlayingAd()) {
            return;
        }
        if (hasNextWindow()) {
            seekToNextWindow();
        } else if (isCurrentWindowDynamic() && isCurrentWindowSeekable()) {
            seekToCurrentWindow();
        }
    }

    public final void seekToNextWindow() {
        int nextWindowIndex = getNextWindowIndex();
        if (nextWindowIndex != -1) {
            seekToWindow(nextWindowIndex);
        }
    }

    @Override
    public final void seekToPosition(long positionMs) {
        seekTo(getCurrentWindowIndex(), positionMs);
    }

    @Override
    public final void seekToPrevious() {
        Timeline timeline = getCurrentTimeline();
        if (timeline.isEmpty() || isPlayingAd()) {
            return;
        }
        boolean hasPreviousWindow = hasPreviousWindow();
        // A live window that is not seekable only steps back a window and never rewinds. Other
        // windows step back only when the position is at or below getMaxSeekToPreviousPosition,
        // and otherwise restart at 0.
        if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
            if (hasPreviousWindow) {
                seekToPreviousWindow();
            }
        } else if (hasPreviousWindow && getCurrentPosition() <= getMaxSeekToPreviousPosition()) {
            seekToPreviousWindow();
        } else {
            seekToPosition(0);
        }
    }

    public final void seekToPreviousWindow() {
        int previousWindowIndex = getPreviousWindowIndex();
        if (previousWindowIndex != -1) {
            seekToWindow(previousWindowIndex);
        }
    }

    @Override
    public final void seekToWindow(int windowIndex) {
        // The window index passes through unchanged, and the position is the sentinel value rather
        // than an explicit millisecond offset.
        seekTo(windowIndex, -9223372036854775807L);
    }

    public final long getCurrentWindowDuration() {
        Timeline timeline = getCurrentTimeline();
        // The sentinel is returned for an empty timeline, matching the value seekBy checks before
        // clamping.
        return timeline.isEmpty() ? -9223372036854775807L : timeline.getWindow(getCurrentWindowIndex(), this.window).getDurationMs();
    }

    @Override
    public final Manifest getCurrentManifest() {
        Timeline timeline = getCurrentTimeline();
        // Null on an empty timeline, otherwise the manifest field of the current window.
        return timeline.isEmpty() ? null : timeline.getWindow(getCurrentWindowIndex(), this.window).manifest;
    }
}
