package unnamed;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

/**
 * Base class for decoders that keep a fixed pool of input and output buffers and decode the
 * queued input buffers in timestamp order.
 */
public abstract class BufferQueue implements AudioDecoder {

  /** An {@link OutputBufferBase} that hands itself back to its owner when released. */
  public static final class OutputBuffer extends OutputBufferBase {

    public ReleasableBuffer.Owner<OutputBuffer> releaser;

    public OutputBuffer(ReleasableBuffer.Owner<OutputBuffer> releaser) {
      this.releaser = releaser;
    }

    @Override
    public final void releaseToPool() {
      releaser.release(this);
    }
  }

  /** The number of input buffers in the pool. */
  private static final int numInputAndOutputBuffers = 10 * 1;

  public final ArrayDeque<InputBuffer> availableInputBuffers;
  public final ArrayDeque<OutputBufferBase> availableOutputBuffers;
  public final PriorityQueue<InputBuffer> queuedInputBuffers;

  public InputBuffer pendingInputBuffer;
  public long nextSubtitleInputBufferIndex;
  public long currentTimeUs;

  public BufferQueue() {
    availableInputBuffers = new ArrayDeque<>();
    for (int i = 0; i < numInputAndOutputBuffers; i++) {
      availableInputBuffers.add(new InputBuffer());
    }
    availableOutputBuffers = new ArrayDeque<>();
    // Only two output buffers exist. dequeueOutputBuffer returns null while both are out, until
    // one is released.
    for (int i = 0; i < 2; i++) {
      // A released output buffer comes back through releaseOutputBuffer, which clears it first.
      availableOutputBuffers.add(new OutputBuffer(this::releaseOutputBuffer));
    }
    queuedInputBuffers = new PriorityQueue<>();
  }

  /** Decodes the given input buffer. */
  public abstract void decodeInputBuffer(InputBufferBase inputBuffer);

  /** Creates the output for the data decoded so far. */
  public abstract SubtitleOutput createSampleInfo();

  /**
   * Called after each decode; when this returns true an output buffer is filled from
   * {@link #createSampleInfo()}.
   */
  public abstract boolean shouldSkipBuffer();

  @Override
  public InputBufferBase dequeueInputBuffer() throws DecodeException {
    // Only one input buffer may be outstanding; it must be queued before the next dequeue.
    Assertions.checkState(pendingInputBuffer == null);
    if (availableInputBuffers.isEmpty()) {
      return null;
    }
    pendingInputBuffer = availableInputBuffers.pollFirst();
    return pendingInputBuffer;
  }

  @Override
  public OutputBufferBase dequeueOutputBuffer() throws DecodeException {
    // Checked before decoding, so a decoded input is never dropped for lack of an output buffer,
    // and the pollFirst calls below cannot return null.
    if (availableOutputBuffers.isEmpty()) {
      return null;
    }
    // Only inputs timed at or before the current time are decoded. Later ones wait for
    // setCurrentTimeUs.
    while (!queuedInputBuffers.isEmpty()
        && Assertions.checkNotNull(queuedInputBuffers.peek()).timeUs <= currentTimeUs) {
      InputBuffer inputBuffer = Assertions.checkNotNull(queuedInputBuffers.poll());
      if (inputBuffer.isEndOfStream()) {
        OutputBufferBase outputBuffer = Assertions.checkNotNull(availableOutputBuffers.pollFirst());
        // An end-of-stream input yields an output with flag 4 set and is not decoded.
        outputBuffer.addFlag(4);
        releaseInputBuffer(inputBuffer);
        return outputBuffer;
      }
      decodeInputBuffer(inputBuffer);
      // When this returns false, the decoded input is released with no output, and the loop tries
      // the next input.
      if (shouldSkipBuffer()) {
        SubtitleOutput subtitle = createSampleInfo();
        OutputBufferBase outputBuffer = Assertions.checkNotNull(availableOutputBuffers.pollFirst());
        // Long.MAX_VALUE is the subsample offset passed with the content.
        outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
        releaseInputBuffer(inputBuffer);
        return outputBuffer;
      } else {
        releaseInputBuffer(inputBuffer);
      }
    }
    return null;
  }

  @Override
  public void queueInputBuffer(InputBufferBase inputBuffer) throws DecodeException {
    Assertions.checkArgument(inputBuffer == pendingInputBuffer);
    InputBuffer castInputBuffer = (InputBuffer) inputBuffer;
    // Decode-only inputs go straight back to the pool and are never decoded.
    if (castInputBuffer.isDecodeOnly()) {
      releaseInputBuffer(castInputBuffer);
    } else {
      // The increasing counter keeps queueing order among inputs with equal timestamps.
      castInputBuffer.sequenceNumber = nextSubtitleInputBufferIndex++;
      queuedInputBuffers.add(castInputBuffer);
    }
    pendingInputBuffer = null;
  }

  @Override
  public void flush() {
    // Restarting the counter is safe because the queue is emptied below. Output buffers held by
    // the caller are not reclaimed here.
    nextSubtitleInputBufferIndex = 0;
    currentTimeUs = 0;
    // Return all queued and pending input buffers to the pool.
    while (!queuedInputBuffers.isEmpty()) {
      releaseInputBuffer(Assertions.checkNotNull(queuedInputBuffers.poll()));
    }
    if (pendingInputBuffer != null) {
      releaseInputBuffer(pendingInputBuffer);
      pendingInputBuffer = null;
    }
  }

  @Override
  public void setCurrentTimeUs(long currentTimeUs) {
    this.currentTimeUs = currentTimeUs;
  }

  @Override
  public void release() {
    // Do nothing.
  }

  /** Clears the input buffer and puts it back into the pool. */
  public final void releaseInputBuffer(InputBuffer inputBuffer) {
    inputBuffer.clear();
    availableInputBuffers.add(inputBuffer);
  }

  /** Clears the output buffer and puts it back into the pool. */
  public void releaseOutputBuffer(OutputBufferBase outputBuffer) {
    outputBuffer.clear();
    availableOutputBuffers.add(outputBuffer);
  }

  /** Takes an available output buffer from the pool, or returns null if none is left. */
  public final OutputBufferBase pollOutputBuffer() {
    return availableOutputBuffers.pollFirst();
  }

  /** Returns the current {@link #setCurrentTimeUs(long) time}. */
  public final long getCurrentTimeUs() {
    return currentTimeUs;
  }

  /**
   * An input buffer that can be ordered in the queue.
   *
   * <p>Buffers are ordered by ascending timestamp, end-of-stream buffers last, and a sequence
   * number breaks ties so that buffers with equal timestamps keep their queueing order.
   */
  public static final class InputBuffer extends InputBufferBase
      implements Comparable<InputBuffer> {

    public long sequenceNumber;

    public InputBuffer() {
      // Do nothing.
    }

    @Override
    public int compareTo(InputBuffer other) {
      if (isEndOfStream() != other.isEndOfStream()) {
        // '1' here inserts 'endOfStream' InputBuffers after non-endOfStream InputBuffers.
        return isEndOfStream() ? 1 : -1;
      }

      // Otherwise sort by time.
      long delta = this.timeUs - other.timeUs;
      // Example: two inputs at 100 us with sequence numbers 3 and 5 give delta -2, so the first
      // sorts earlier.
      if (delta == 0) {
        // Use sequence number to break ties.
        delta = this.sequenceNumber - other.sequenceNumber;
        if (delta == 0) {
          return 0;
        }
      }
      return delta > 0 ? 1 : -1;
    }

  }
}
