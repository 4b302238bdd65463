/*
 * Changes the speed and pitch of 16-bit PCM audio, and optionally its sample rate, by feeding
 * samples through a Sonic instance. configure records the input format and the output format it
 * derives, setSpeed and setPitch mark a pending change, and flush applies that state by building a
 * new Sonic or flushing the current one. Between flushes, queueInput passes samples in, getOutput
 * drains Sonic into a reused direct buffer, and both sides add to the frame counters that
 * scaleFrames uses.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * An {@link AudioProcessor} that supports adjusting the speed and pitch of audio. {@link Sonic}
 * implements the speed adjustment.
 */
public final class AudioSpeedProcessor implements AudioProcessor {

	public float speed;
	public float pitch;
	/**
	 * The format last given to configure. activeFormat is the output format derived from it.
	 */
	public AudioProcessor.AudioFormat inputFormat;
	public AudioProcessor.AudioFormat activeFormat;

	public Sonic sonic;
	public ByteBuffer sonicBuffer;
	public ShortBuffer shortBuffer;
	public long inputFrames;
	public long outputFrames;
	public boolean inputEnded;
	/**
	 * prevFormat and outputFormat are the input and output formats captured at the last flush that
	 * found the processor active.
	 */
	public AudioProcessor.AudioFormat prevFormat;
	public AudioProcessor.AudioFormat outputFormat;

	public ByteBuffer outputBytes;
	public int outputSampleRate;
	/**
	 * Set when speed, pitch or format change, so that the next flush builds a new Sonic.
	 */
	public boolean pendingUpdate;

	public AudioSpeedProcessor() {
		speed = 1f;
		pitch = 1f;
		inputFormat = AudioProcessor.AudioFormat.NOT_SET;
		activeFormat = AudioProcessor.AudioFormat.NOT_SET;
		prevFormat = AudioProcessor.AudioFormat.NOT_SET;
		outputFormat = AudioProcessor.AudioFormat.NOT_SET;
		sonicBuffer = AudioProcessor.EMPTY_BUFFER;
		shortBuffer = sonicBuffer.asShortBuffer();
		outputBytes = AudioProcessor.EMPTY_BUFFER;
		outputSampleRate = SAMPLE_RATE_NO_CHANGE;
	}

	public void setSpeed(float speedArg) {
		// An unchanged value leaves pendingUpdate alone, so the current Sonic is kept.
		if (speed != speedArg) {
			speed = speedArg;
			pendingUpdate = true;
		}
	}

	public void setPitch(float pitchArg) {
		if (pitch != pitchArg) {
			pitch = pitchArg;
			pendingUpdate = true;
		}
	}

	/**
	 * Scales the specified number of frames based on the current speed adjustment. If too few
	 * output frames have been produced, {@code frameCount} is scaled by the speed alone.
	 */
	public long scaleFrames(long frameCount) {
		// Before enough output exists, the measured ratio would be unreliable, so the speed alone
		// is used. With a speed of 2 and 100 frames, the result is 200.
		if (outputFrames >= MINIMUM_INPUT_FRAMES_TO_ENABLE_SKIPPING) {
			long framesWritten = inputFrames - Assertions.checkNotNull(this.sonic).getPendingInputBytes();
			// When the rates differ, each side of the ratio is multiplied by the other format's
			// sample rate, so that the rate change is counted as well.
			if (outputFormat.sampleRate == prevFormat.sampleRate) {
				return AndroidUtil.scaleLargeTimestamp(frameCount, framesWritten, outputFrames);
			} else {
				return AndroidUtil.scaleLargeTimestamp(
						frameCount,
						framesWritten * outputFormat.sampleRate,
						outputFrames * prevFormat.sampleRate);
			}
		} else {
			return (long) ((double) speed * frameCount);
		}
	}

	// If the speed/pitch adjustment is close enough to 1, audio processing will be skipped.
	// In other words, isActive() will return false under these conditions.
	private static final float CLOSE_TO_ONE_THRESHOLD = 0.0001f;

	private static final long MINIMUM_INPUT_FRAMES_TO_ENABLE_SKIPPING = 1024;

	private static final int SAMPLE_RATE_NO_CHANGE = -1;

	// 16-bit PCM encoding.
	private static final int ENCODING_PCM_16BIT = 2;

	@Override
	public boolean isActive() {
		// A sample rate of -1 means configure has not run. For example, a speed of 1.00005 differs
		// from 1 by less than 0.0001 and does not make the processor active on its own.
		return activeFormat.sampleRate != SAMPLE_RATE_NO_CHANGE
				&& (Math.abs(speed - 1f) >= CLOSE_TO_ONE_THRESHOLD
						|| Math.abs(pitch - 1f) >= CLOSE_TO_ONE_THRESHOLD
						|| activeFormat.sampleRate != inputFormat.sampleRate);
	}

	@Override
	public void queueInput(ByteBuffer inputBuffer) {
		if (!inputBuffer.hasRemaining()) {
			return;
		}
		Sonic sonic = Assertions.checkNotNull(this.sonic);
		ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
		int inputSize = inputBuffer.remaining();
		// This adds the remaining byte count, not a count of shorts.
		inputFrames += inputSize;
		sonic.queueInput(shortBuffer);
		// The short view does not move the byte buffer's position, so the position is advanced by
		// hand to mark the input as consumed.
		inputBuffer.position(inputBuffer.position() + inputSize);
	}

	@Override
	public void queueEndOfStream() {
		if (sonic != null) {
			sonic.queueEndOfStream();
		}
		inputEnded = true;
	}

	@Override
	public ByteBuffer getOutput() {
		if (sonic != null) {
			int outputSize = sonic.getOutputSize();
			if (outputSize > 0) {
				// The direct buffer only grows and is otherwise reused, and both the byte buffer
				// and its short view are cleared before Sonic writes.
				if (sonicBuffer.capacity() < outputSize) {
					sonicBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
					shortBuffer = sonicBuffer.asShortBuffer();
				} else {
					sonicBuffer.clear();
					shortBuffer.clear();
				}
				sonic.getOutput(shortBuffer);
				outputFrames += outputSize;
				// The limit is set on the byte buffer, because writing through the short view
				// leaves the byte buffer's position and limit unchanged.
				sonicBuffer.limit(outputSize);
				outputBytes = sonicBuffer;
			}
		}
		ByteBuffer outputBytes = this.outputBytes;
		// Each output is handed out once, and a second call returns the empty buffer until Sonic
		// produces more.
		this.outputBytes = AudioProcessor.EMPTY_BUFFER;
		return outputBytes;
	}

	@Override
	public boolean isEnded() {
		// Ends once end of stream has been queued and Sonic has no output left, or when there is
		// no Sonic at all.
		return inputEnded && (sonic == null || sonic.getOutputSize() == 0);
	}

	@Override
	public void flush() {
		if (isActive()) {
			prevFormat = inputFormat;
			outputFormat = activeFormat;

			if (pendingUpdate) {
				// The formats captured above are used, so a configure call that comes later has no
				// effect until the next flush.
				sonic = new Sonic(prevFormat.sampleRate,
						prevFormat.channelCount, speed, pitch, outputFormat.sampleRate);
			} else if (sonic != null) {
				sonic.flush();
			}
		}

		outputBytes = AudioProcessor.EMPTY_BUFFER;
		inputFrames = 0;
		outputFrames = 0;
		inputEnded = false;
	}

	@Override
	public void reset() {
		speed = 1f;
		pitch = 1f;
		inputFormat = AudioProcessor.AudioFormat.NOT_SET;
		activeFormat = AudioProcessor.AudioFormat.NOT_SET;
		prevFormat = AudioProcessor.AudioFormat.NOT_SET;
		outputFormat = AudioProcessor.AudioFormat.NOT_SET;
		sonicBuffer = AudioProcessor.EMPTY_BUFFER;
		shortBuffer = sonicBuffer.asShortBuffer();
		outputBytes = AudioProcessor.EMPTY_BUFFER;
		outputSampleRate = SAMPLE_RATE_NO_CHANGE;
		pendingUpdate = false;
		sonic = null;
		inputFrames = 0;
		outputFrames = 0;
		inputEnded = false;
	}

	@Override
	public AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat inputFormat)
			throws AudioProcessor.UnhandledAudioFormatException {
		if (inputFormat.encoding != ENCODING_PCM_16BIT) {
			throw new AudioProcessor.UnhandledAudioFormatException(inputFormat);
		}
		// -1 keeps the input sample rate.
		int sampleRate = outputSampleRate == SAMPLE_RATE_NO_CHANGE ? inputFormat.sampleRate : outputSampleRate;

		this.inputFormat = inputFormat;
		activeFormat = new AudioProcessor.AudioFormat(sampleRate, inputFormat.channelCount, ENCODING_PCM_16BIT);
		pendingUpdate = true;
		return activeFormat;
	}
}
