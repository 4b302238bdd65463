package unnamed;

/** Receives one track's format and its samples: data first, then each sample's time and size. */
public interface TrackOutput {
    void format(Credentials format);

    /** Reads length bytes of sample data from data's position on. */
    void sampleData(BitReader data, int length);

    /** The last size bytes of sample data, less offset, form a sample at timeUs (flag 1: key frame). */
    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
