package unnamed;

/** Receives what an extractor finds: its tracks, the end of the track list and a seek map. */
public interface ExtractorOutput {
    /** The output of the track with that id, of a track type (1 audio, 2 video, 3 text). */
    TrackOutput track(int id, int type);

    void endTracks();

    void setSeekMap(SeekMap seekMap);
}
