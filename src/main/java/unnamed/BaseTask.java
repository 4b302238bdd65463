package unnamed;

/** A loaded piece of media with a position in the playback queue. */
public abstract class BaseTask extends LoadTask {
    /** The index of the piece in its stream. */
    public final long chunkIndex;

    public BaseTask(MapSource dataSource, DataSpec dataSpec, Credentials trackFormat, int trackSelectionReason,
            Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
        this.chunkIndex = chunkIndex;
    }

    /** Whether the whole piece has been loaded. */
    public abstract boolean isLoadFinished();
}
