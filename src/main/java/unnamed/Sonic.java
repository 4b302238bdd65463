package unnamed;

import java.nio.ShortBuffer;
import java.util.Arrays;

/**
 * Changes the speed and pitch of 16-bit PCM: the tempo (speed over pitch) by overlap-adding
 * windowed frames at a stretched hop, then the pitch and the output sample rate by linear
 * resampling. Sizes given to callers are in bytes.
 */
public final class Sonic {
    private static final int FRAME_MS = 30;

    public final int channelCount;
    public final float tempo;
    public final float rate;
    public final int frameLength;
    public final int analysisHop;
    public final int synthesisHop;

    public short[] input = new short[0];
    public int inputFrameCount;
    public float[] overlap;
    public short[] stretched = new short[0];
    public int stretchedFrameCount;
    public double resamplePosition;
    public short[] output = new short[0];
    public int outputFrameCount;
    public boolean endOfStream;

    public Sonic(int inputSampleRate, int channelCount, float speed, float pitch, int outputSampleRate) {
        this.channelCount = channelCount;
        this.tempo = speed / pitch;
        this.rate = pitch * inputSampleRate / outputSampleRate;
        this.synthesisHop = Math.max(32, inputSampleRate * FRAME_MS / 2000);
        this.frameLength = 2 * synthesisHop;
        this.analysisHop = Math.max(1, Math.round(synthesisHop * tempo));
        this.overlap = new float[synthesisHop * channelCount];
    }

    public void queueInput(ShortBuffer buffer) {
        int frames = buffer.remaining() / channelCount;
        input = ensure(input, (inputFrameCount + frames) * channelCount);
        buffer.get(input, inputFrameCount * channelCount, frames * channelCount);
        inputFrameCount += frames;
        process();
    }

    /** Lets the rest of the input through, padded with silence to a whole frame. */
    public void queueEndOfStream() {
        if (inputFrameCount > 0) {
            int padded = Math.max(inputFrameCount, frameLength);
            input = ensure(input, padded * channelCount);
            Arrays.fill(input, inputFrameCount * channelCount, padded * channelCount, (short) 0);
            inputFrameCount = padded;
        }
        endOfStream = true;
        process();
    }

    public int getPendingInputBytes() {
        return inputFrameCount * channelCount * 2;
    }

    public int getOutputSize() {
        return outputFrameCount * channelCount * 2;
    }

    /** Moves as much output as fits into the buffer. */
    public void getOutput(ShortBuffer buffer) {
        int frames = Math.min(buffer.remaining() / channelCount, outputFrameCount);
        buffer.put(output, 0, frames * channelCount);
        outputFrameCount -= frames;
        System.arraycopy(output, frames * channelCount, output, 0, outputFrameCount * channelCount);
    }

    public void flush() {
        inputFrameCount = 0;
        stretchedFrameCount = 0;
        outputFrameCount = 0;
        resamplePosition = 0;
        endOfStream = false;
        Arrays.fill(overlap, 0);
    }

    private void process() {
        while (inputFrameCount >= frameLength) {
            stretchFrame();
            int consumed = Math.min(analysisHop, inputFrameCount);
            inputFrameCount -= consumed;
            System.arraycopy(input, consumed * channelCount, input, 0, inputFrameCount * channelCount);
        }
        if (endOfStream) {
            flushOverlap();
        }
        resample();
    }

    /** Overlap-adds one Hann-windowed frame; the first half completes the held overlap. */
    private void stretchFrame() {
        stretched = ensure(stretched, (stretchedFrameCount + synthesisHop) * channelCount);
        for (int i = 0; i < frameLength; i++) {
            float window = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / frameLength));
            for (int c = 0; c < channelCount; c++) {
                float sample = input[i * channelCount + c] * window;
                if (i < synthesisHop) {
                    int index = (stretchedFrameCount + i) * channelCount + c;
                    stretched[index] = clamp(overlap[i * channelCount + c] + sample);
                } else {
                    overlap[(i - synthesisHop) * channelCount + c] = sample;
                }
            }
        }
        stretchedFrameCount += synthesisHop;
    }

    private void flushOverlap() {
        stretched = ensure(stretched, (stretchedFrameCount + synthesisHop) * channelCount);
        for (int i = 0; i < synthesisHop * channelCount; i++) {
            stretched[stretchedFrameCount * channelCount + i] = clamp(overlap[i]);
        }
        stretchedFrameCount += synthesisHop;
        Arrays.fill(overlap, 0);
    }

    /** Linear resampling by rate from the stretched frames to the output. */
    private void resample() {
        while (resamplePosition + 1 < stretchedFrameCount) {
            int index = (int) resamplePosition;
            double fraction = resamplePosition - index;
            output = ensure(output, (outputFrameCount + 1) * channelCount);
            for (int c = 0; c < channelCount; c++) {
                double a = stretched[index * channelCount + c];
                double b = stretched[(index + 1) * channelCount + c];
                output[outputFrameCount * channelCount + c] = clamp((float) (a + (b - a) * fraction));
            }
            outputFrameCount++;
            resamplePosition += rate;
        }
        int used = Math.min((int) resamplePosition, stretchedFrameCount);
        stretchedFrameCount -= used;
        resamplePosition -= used;
        System.arraycopy(stretched, used * channelCount, stretched, 0, stretchedFrameCount * channelCount);
    }

    private static short clamp(float value) {
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
    }

    private static short[] ensure(short[] array, int size) {
        return array.length >= size ? array : Arrays.copyOf(array, Math.max(size, array.length * 2));
    }
}
