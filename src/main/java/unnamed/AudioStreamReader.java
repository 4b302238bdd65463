package unnamed;

/** An MPEG audio stream of a program stream (stream ids 0xC0 to 0xDF). */
public final class AudioStreamReader extends StreamPayloadReader {
    public AudioStreamReader() {
        super("audio/mpeg", 1);
    }
}
