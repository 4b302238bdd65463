package unnamed;

/** An MPEG video stream of a program stream (stream ids 0xE0 to 0xEF). */
public final class VideoStreamReader extends StreamPayloadReader {
    public VideoStreamReader() {
        super("video/mpeg2", 2);
    }
}
