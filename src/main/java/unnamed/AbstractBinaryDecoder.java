/*
 * Fits a byte-array decoding step into the SimpleDecoder buffer pipeline, which is given two input
 * and two output buffer slots. For each input, decode passes the backing array and limit to the
 * subclass's decodeBytes and stores the result on the output buffer with the input's time and
 * flags. Released output buffers go back to this decoder, and decode failures are returned, not
 * thrown.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.ByteBuffer;

public abstract class AbstractBinaryDecoder extends SimpleDecoder<InputBuffer, OutputBuffer, DecodeException> implements AudioDecoder {
    public final String name;

    public abstract SubtitleOutput decodeBytes(byte[] data, int size, boolean reset) throws DecodeException;

    @Override
    public void setPositionUs(long positionUs) {
    }

    public AbstractBinaryDecoder(String name) {
        super(new InputBuffer[2], new OutputBuffer[2]);
        this.name = name;
        setInitialInputBufferSize(1024);
    }

    public static void releaseOutput(AbstractBinaryDecoder decoder, BaseOutputBuffer buffer) {
        decoder.releaseOutputBuffer(buffer);
    }

    @Override
    public final InputBuffer createInputBuffer() {
        return new InputBuffer();
    }

    @Override
    public final DecodeException createUnexpectedDecodeException(Throwable error) {
        return new DecodeException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|tz}"), error);
    }

    @Override
    public final OutputBuffer createOutputBuffer() {
        return new OutputBuffer() {
            @Override
            public void release() {
                // Releasing goes through the static helper so that the enclosing decoder takes
                // this buffer back.
                AbstractBinaryDecoder.releaseOutput(AbstractBinaryDecoder.this, this);
            }
        };
    }

    @Override
    public final DecodeException decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
        try {
            ByteBuffer byteBuffer = Assertions.checkNotNull(inputBuffer.data);
            // Only the bytes up to the limit are passed, and they are read from the start of the
            // backing array, so the input buffer must be array-backed.
            SubtitleOutput decodeBytes = decodeBytes(byteBuffer.array(), byteBuffer.limit(), reset);
            outputBuffer.setContent(inputBuffer.timeUs, decodeBytes, inputBuffer.flags);
            // Integer.MIN_VALUE is the sign bit, so this bit is copied from the input flags and
            // then cleared, and it never reaches the output.
            outputBuffer.clearFlag(Integer.MIN_VALUE);
            return null;
        } catch (DecodeException e) {
            // A DecodeException from decodeBytes becomes the return value, while a null return
            // means the decode succeeded.
            return e;
        }
    }
}
