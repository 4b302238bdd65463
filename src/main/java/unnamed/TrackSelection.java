package unnamed;

import java.util.List;

/**
 * Tracks selected from a track group, one of them the current selection. The
 * {@link NodeSequence} names (get, getStart, getEnd, getRoot) and {@link Buffer#isExpired} read
 * the same values.
 */
public interface TrackSelection extends NodeSequence, Buffer {
    void enable();

    void disable();

    Element getTrackGroup();

    @Override
    int length();

    Credentials getFormat(int index);

    int getIndexInTrackGroup(int index);

    @Override
    int indexOf(Credentials format);

    int indexOf(int indexInTrackGroup);

    int getSelectedIndex();

    int getSelectedIndexInTrackGroup();

    Credentials getSelectedFormat();

    int evaluateQueueSize(long playbackPositionUs, List<? extends BaseTask> queue);

    boolean shouldCancelLoad(long playbackPositionUs, LoadTask loadingTask, List queue);

    void onPlayWhenReadyChanged(boolean playWhenReady);

    void onPlaybackSpeed(float playbackSpeed);

    void onRebuffer();

    void onDiscontinuity();

    /** Excludes the track for exclusionDurationMs; false if it is the only one left. */
    boolean blacklist(int index, long exclusionDurationMs);

    boolean isBlacklisted(int index, long nowMs);

    @Override
    default boolean isExpired(int index, long nowMs) {
        return isBlacklisted(index, nowMs);
    }

    @Override
    default Credentials get(int index) {
        return getFormat(index);
    }

    @Override
    default int getStart(int index) {
        return getIndexInTrackGroup(index);
    }

    @Override
    default int getEnd(int indexInTrackGroup) {
        return indexOf(indexInTrackGroup);
    }

    @Override
    default Element getRoot() {
        return getTrackGroup();
    }
}
