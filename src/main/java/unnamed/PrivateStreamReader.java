package unnamed;

/** The private stream 1 of a program stream (stream id 0xBD): AC-3 audio. */
public final class PrivateStreamReader extends StreamPayloadReader {
    public PrivateStreamReader() {
        super("audio/ac3", 1);
    }
}
