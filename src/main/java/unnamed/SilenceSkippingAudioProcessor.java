package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * An audio processor that trims a number of frames from the start and the end of the stream.
 * Input and output are 16-bit PCM.
 */
public final class SilenceSkippingAudioProcessor extends BaseAudioProcessor {

  public int trimStartFrames;
  public int trimEndFrames;
  public boolean pendingTrim;
  public long skippedFrames;
  /**
   * Despite its name, this holds a byte count: it is set from trimStartFrames times bytesPerFrame.
   */
  public int remainingSkipFrames;
  /**
   * Holds back the last trimEndFrames frames of input. Its length is fixed when a trim is applied.
   */
  public byte[] buffer;
  public int pendingOutputBytes;

  /** Creates a new trimming audio processor. */
  public SilenceSkippingAudioProcessor() {
    buffer = AndroidUtil.EMPTY_BYTE_ARRAY;
  }

  /**
   * Sets the number of audio frames to trim from the start and end of the audio stream. Takes
   * effect the next time the processor is configured.
   *
   * @param trimStartFrames Number of audio frames to trim from the start of the stream.
   * @param trimEndFrames Number of audio frames to trim from the end of the stream.
   */
  public void setTrimFrameCount(int trimStartFrames, int trimEndFrames) {
    this.trimStartFrames = trimStartFrames;
    this.trimEndFrames = trimEndFrames;
  }

  /** Returns the number of audio frames trimmed since the last reset. */
  public long getSkippedFrames() {
    return skippedFrames;
  }

  /** Resets the value returned by {@link #getSkippedFrames()} to zero. */
  public void resetSkippedFrames() {
    skippedFrames = 0;
  }

  @Override
  public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat)
      throws AudioProcessor.UnhandledAudioFormatException {
    // Encoding 2 is 16-bit PCM.
    if (inputAudioFormat.encoding != 2) {
      throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
    }
    // The trim values are applied on the next queue start.
    pendingTrim = true;

    // With both counts at zero, NOT_SET is returned instead of the input format.
    return (trimStartFrames == 0 && trimEndFrames == 0)
        ? AudioProcessor.AudioFormat.NOT_SET
        : inputAudioFormat;
  }

  @Override
  public void onQueueStart() {
    if (pendingTrim) {
      pendingTrim = false;
      // For example, 16-bit stereo has 4 bytes per frame, so trimEndFrames 100 gives a 400-byte
      // buffer and trimStartFrames 50 gives 200 bytes to skip.
      buffer = new byte[trimEndFrames * inputAudioFormat.bytesPerFrame];
      remainingSkipFrames = trimStartFrames * inputAudioFormat.bytesPerFrame;
    }
    // This runs on every queue start, so any held-back bytes are discarded even when no new trim
    // is pending.
    pendingOutputBytes = 0;
  }

  @Override
  public void queueInput(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int remaining = limit - position;
    if (remaining == 0) {
      return;
    }
    // Skipping may span several input buffers. Nothing is output until all the start bytes are
    // gone.
    int bytesToSkip = Math.min(remaining, remainingSkipFrames);
    skippedFrames += bytesToSkip / inputAudioFormat.bytesPerFrame;
    remainingSkipFrames -= bytesToSkip;

    ((Buffer) inputBuffer).position(position + bytesToSkip);
    // inputBuffer now contains the remaining bytes to process
    if (remainingSkipFrames > 0) {
      return;
    }

    int remainingInputBytes = remaining - bytesToSkip;
    // This is the number of bytes that may leave now while buffer.length bytes stay held back. For
    // example, buffer 400, pending 400 and input 1000 give 1000: 400 from pending and 600 from
    // input, with the last 400 input bytes held. A negative value means all input is held.
    int additionalBytesNeeded = pendingOutputBytes + remainingInputBytes - buffer.length;
    ByteBuffer outputBuffer = replaceOutputBuffer(additionalBytesNeeded);

    // Output from the pending buffer first
    int pendingOutputBytesToOutput =
        AndroidUtil.constrainValue(additionalBytesNeeded, 0, pendingOutputBytes);
    outputBuffer.put(buffer, 0, pendingOutputBytesToOutput);
    // Calculate how many output bytes to write directly from the input
    int inputBytesToOutput =
        AndroidUtil.constrainValue(
            additionalBytesNeeded - pendingOutputBytesToOutput, 0, remainingInputBytes);
    ((Buffer) inputBuffer).limit(inputBuffer.position() + inputBytesToOutput);
    outputBuffer.put(inputBuffer);
    ((Buffer) inputBuffer).limit(limit);
    int bytesToCopyFromInputToBuffer = remainingInputBytes - inputBytesToOutput;

    // Shift the pending bytes to the front and append the remaining input bytes
    pendingOutputBytes -= pendingOutputBytesToOutput;
    // The unsent pending bytes are shifted to the front before appending, so the held bytes stay
    // in stream order.
    System.arraycopy(buffer, pendingOutputBytesToOutput, buffer, 0, pendingOutputBytes);
    inputBuffer.get(buffer, pendingOutputBytes, bytesToCopyFromInputToBuffer);
    pendingOutputBytes += bytesToCopyFromInputToBuffer;
    ((Buffer) outputBuffer).flip();
  }

  @Override
  public void onQueueEnd() {
    if (pendingTrim) {
      // The held-back end bytes are dropped, so count them as trimmed.
      if (pendingOutputBytes > 0) {
        skippedFrames += pendingOutputBytes / inputAudioFormat.bytesPerFrame;
      }
      pendingOutputBytes = 0;
    }
  }

  @Override
  public ByteBuffer getOutput() {
    // Once the base reports ended, the held-back bytes are emitted as one final buffer.
    if (super.isEnded() && pendingOutputBytes > 0) {
      ((Buffer) replaceOutputBuffer(pendingOutputBytes).put(buffer, 0, pendingOutputBytes)).flip();
      pendingOutputBytes = 0;
    }
    return super.getOutput();
  }

  @Override
  public boolean isEnded() {
    // Not ended until those held bytes have been handed out.
    return super.isEnded() && pendingOutputBytes == 0;
  }

  @Override
  public void onReset() {
    // Only the buffer is released. The trim counts and pendingTrim are not changed here.
    buffer = AndroidUtil.EMPTY_BYTE_ARRAY;
  }
}
