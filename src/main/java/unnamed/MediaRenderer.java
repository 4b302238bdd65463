package unnamed;

/** A renderer of one track as the playback clock sees it. */
public interface MediaRenderer {
    boolean isEnded();

    boolean isReady();

    boolean hasReadStreamToEnd();

    /** The renderer's own clock, null when it has none. */
    PlaybackClock getMediaClock();
}
