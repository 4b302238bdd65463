package unnamed;

import java.util.ArrayDeque;

/**
 * A decoder with fixed pools of input and output buffers: each queued input is decoded into a
 * free output buffer as soon as one is free. A decode error is thrown by the next call.
 */
public abstract class SimpleDecoder<I extends InputBufferBase, O extends OutputBufferBase, E extends Exception> {
    public final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();
    public final ArrayDeque<I> availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<O> availableOutputBuffers = new ArrayDeque<>();
    public I dequeuedInputBuffer;
    public E exception;
    public boolean resetDecoder;
    public int skippedOutputBufferCount;

    protected SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        for (int i = 0; i < inputBuffers.length; i++) {
            availableInputBuffers.add(createInputBuffer());
        }
        for (int i = 0; i < outputBuffers.length; i++) {
            availableOutputBuffers.add(createOutputBuffer());
        }
    }

    public abstract I createInputBuffer();

    public abstract O createOutputBuffer();

    public abstract E createUnexpectedDecodeException(Throwable error);

    /** Decodes input into output; returns the error, or null. reset: the decoder was flushed. */
    public abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

    /** Gives every input buffer room for size bytes. */
    public final void setInitialInputBufferSize(int size) {
        for (I inputBuffer : availableInputBuffers) {
            inputBuffer.ensureSpaceForWrite(size);
        }
    }

    public I dequeueInputBuffer() throws E {
        maybeThrowException();
        Assertions.checkState(dequeuedInputBuffer == null);
        dequeuedInputBuffer = availableInputBuffers.pollFirst();
        return dequeuedInputBuffer;
    }

    public void queueInputBuffer(InputBufferBase inputBuffer) throws E {
        maybeThrowException();
        Assertions.checkArgument(inputBuffer == dequeuedInputBuffer);
        queuedInputBuffers.addLast(dequeuedInputBuffer);
        dequeuedInputBuffer = null;
        decodeQueuedBuffers();
    }

    public O dequeueOutputBuffer() throws E {
        maybeThrowException();
        decodeQueuedBuffers();
        return queuedOutputBuffers.pollFirst();
    }

    @SuppressWarnings("unchecked")
    public void releaseOutputBuffer(BaseOutputBuffer outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.addLast((O) outputBuffer);
        decodeQueuedBuffers();
    }

    public void flush() {
        resetDecoder = true;
        skippedOutputBufferCount = 0;
        if (dequeuedInputBuffer != null) {
            releaseInputBuffer(dequeuedInputBuffer);
            dequeuedInputBuffer = null;
        }
        while (!queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(queuedInputBuffers.pollFirst());
        }
        while (!queuedOutputBuffers.isEmpty()) {
            queuedOutputBuffers.pollFirst().release();
        }
        exception = null;
    }

    public void release() {
        flush();
    }

    private void maybeThrowException() throws E {
        if (exception != null) {
            throw exception;
        }
    }

    private void decodeQueuedBuffers() {
        while (exception == null && !queuedInputBuffers.isEmpty() && !availableOutputBuffers.isEmpty()) {
            I inputBuffer = queuedInputBuffers.pollFirst();
            O outputBuffer = availableOutputBuffers.pollFirst();
            boolean reset = resetDecoder;
            resetDecoder = false;
            if (inputBuffer.isEndOfStream()) {
                outputBuffer.addFlag(4);
            } else {
                if (inputBuffer.isDecodeOnly()) {
                    outputBuffer.addFlag(Integer.MIN_VALUE);
                }
                try {
                    exception = decode(inputBuffer, outputBuffer, reset);
                } catch (RuntimeException | OutOfMemoryError e) {
                    exception = createUnexpectedDecodeException(e);
                }
                if (exception != null) {
                    releaseInputBuffer(inputBuffer);
                    availableOutputBuffers.addFirst(outputBuffer);
                    return;
                }
            }
            if (outputBuffer.isDecodeOnly()) {
                skippedOutputBufferCount++;
                outputBuffer.release();
            } else {
                outputBuffer.skippedOutputBufferCount = skippedOutputBufferCount;
                skippedOutputBufferCount = 0;
                queuedOutputBuffers.addLast(outputBuffer);
            }
            releaseInputBuffer(inputBuffer);
        }
    }

    private void releaseInputBuffer(I inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers.addLast(inputBuffer);
    }
}
