package unnamed;

/**
 * Reads the payload of one elementary stream of a program stream into a track: each PES packet's
 * payload becomes one sample at the packet's time.
 */
public abstract class StreamPayloadReader {
    public final String mimeType;
    public final int trackType;
    public TrackOutput output;
    public long timeUs;
    public int sampleSize;
    public boolean packetStarted;

    protected StreamPayloadReader(String mimeType, int trackType) {
        this.mimeType = mimeType;
        this.trackType = trackType;
    }

    /** Drops a packet under way (after a seek). */
    public void seek() {
        packetStarted = false;
        sampleSize = 0;
    }

    public void createTracks(ExtractorOutput extractorOutput, PayloadReaders.IdGenerator idGenerator) {
        idGenerator.generateNewId();
        output = extractorOutput.track(idGenerator.getTrackId(), trackType);
        output.format(new Credentials.Builder().setId(idGenerator.getFormatId()).setSampleMimeType(mimeType).build());
    }

    public void packetStarted(long pesTimeUs, int flags) {
        timeUs = pesTimeUs;
        sampleSize = 0;
        packetStarted = true;
    }

    /** Hands the rest of data to the track. */
    public void consume(BitReader data) {
        int length = data.bytesLeft();
        output.sampleData(data, length);
        sampleSize += length;
    }

    public void packetFinished() {
        if (packetStarted && sampleSize > 0) {
            output.sampleMetadata(timeUs, 1, sampleSize, 0);
        }
        packetStarted = false;
    }
}
