package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Processes PCM audio: configured with an input format, it takes input buffers and gives
 * output buffers until the end of the stream has come out.
 */
public interface AudioProcessor {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** Sample rate, channels and encoding (2 is 16-bit PCM) of PCM audio. */
    final class AudioFormat {
        public static final AudioFormat NOT_SET = new AudioFormat(-1, -1, -1);

        public final int sampleRate;
        public final int channelCount;
        public final int encoding;
        /** Bytes per frame of 16-bit PCM, -1 for other encodings. */
        public final int bytesPerFrame;

        public AudioFormat(int sampleRate, int channelCount, int encoding) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.encoding = encoding;
            this.bytesPerFrame = encoding == 2 ? 2 * channelCount : -1;
        }

        @Override
        public String toString() {
            return "AudioFormat[sampleRate=" + sampleRate + ", channelCount=" + channelCount + ", encoding=" + encoding + "]";
        }
    }

    /** An input format the processor cannot handle. */
    final class UnhandledAudioFormatException extends Exception {
        public UnhandledAudioFormatException(AudioFormat inputAudioFormat) {
            super("Unhandled format: " + inputAudioFormat);
        }
    }

    /** The output format for an input format, NOT_SET when the processor is not needed. */
    AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException;

    boolean isActive();

    /** Takes input from the buffer's position to its limit. */
    void queueInput(ByteBuffer inputBuffer);

    void queueEndOfStream();

    /** The output so far, EMPTY_BUFFER when there is none. */
    ByteBuffer getOutput();

    boolean isEnded();

    /** Drops the buffered audio and applies a pending configuration. */
    void flush();

    void reset();
}
