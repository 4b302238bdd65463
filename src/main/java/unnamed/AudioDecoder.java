package unnamed;

/**
 * A subtitle decoder: input buffers are taken, filled and queued; decoded subtitles come out of
 * output buffers as the playback position reaches them.
 */
public interface AudioDecoder {
    /** A free input buffer, null when none is free. */
    InputBufferBase dequeueInputBuffer() throws DecodeException;

    void queueInputBuffer(InputBufferBase inputBuffer) throws DecodeException;

    /** A decoded output buffer, null when none is ready. */
    OutputBufferBase dequeueOutputBuffer() throws DecodeException;

    void flush();

    void release();

    /** The playback position. */
    default void setPositionUs(long positionUs) {
        setCurrentTimeUs(positionUs);
    }

    default void setCurrentTimeUs(long currentTimeUs) {
        setPositionUs(currentTimeUs);
    }
}
