package unnamed;

import java.util.List;

/** What a track selection does by default: no load is cancelled and playback events change nothing. */
public final class TrackSelectionDefaults {
    private TrackSelectionDefaults() {
    }

    public static boolean shouldCancelLoad(TrackSelection selection, long playbackPositionUs, LoadTask loadingTask, List queue) {
        return false;
    }

    public static void onPlayWhenReadyChanged(TrackSelection selection, boolean playWhenReady) {
    }

    public static void onRebuffer(TrackSelection selection) {
    }

    public static void onDiscontinuity(TrackSelection selection) {
    }
}
