package unnamed;

/** A load of one piece of media that a track selection may cancel: its source, range, format and times. */
public abstract class LoadTask implements Loader.Loadable {
    public final MapSource dataSource;
    public final DataSpec dataSpec;
    public final Credentials trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;

    public LoadTask(MapSource dataSource, DataSpec dataSpec, Credentials trackFormat, int trackSelectionReason,
            Object trackSelectionData, long startTimeUs, long endTimeUs) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
