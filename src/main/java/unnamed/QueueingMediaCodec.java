package unnamed;

import android.media.MediaCodec;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a {@link MediaCodec}, queuing input buffers asynchronously.
 *
 * <p>Buffer queuing events occur on a dedicated thread provided at construction time. Errors raised
 * on that thread are rethrown by the next queuing call.
 */
public class QueueingMediaCodec {

    /**
     * Any other message code is recorded as a pending error.
     */
    private static final int MSG_QUEUE_INPUT_BUFFER = 0;
    private static final int MSG_QUEUE_SECURE_INPUT_BUFFER = 1;
    private static final int MSG_FLUSH = 2;

    /**
     * Shared by all instances and guarded by synchronizing on itself. Pooled entries keep stale
     * values and CryptoInfo arrays, which copyCryptoInfo reuses.
     */
    public static final ArrayDeque<QueueParams> POOL = new ArrayDeque<>();

    public static final Object CRYPTO_LOCK = new Object();

    public final MediaCodec codec;
    public final HandlerThread thread;
    /**
     * Closed before a flush marker is posted and opened by the queuing thread when it handles that
     * marker.
     */
    public final ConditionVariable conditionVariable;
    /**
     * compareAndSet(null, ...) keeps the earliest error; later errors are dropped until this one
     * is thrown and cleared.
     */
    public final AtomicReference<RuntimeException> pendingError;
    /**
     * Null until start().
     */
    public Handler handler;
    // Whether the queuing thread has been started.
    public boolean started;

    /**
     * Creates an instance that wraps the specified {@link MediaCodec}.
     *
     * @param codec The {@link MediaCodec} to wrap.
     * @param thread The thread on which input buffers are queued.
     */
    public QueueingMediaCodec(MediaCodec codec, HandlerThread thread) {
        this(codec, thread, new ConditionVariable());
    }

    /**
     * Creates an instance that wraps the specified {@link MediaCodec}.
     *
     * @param codec The {@link MediaCodec} to wrap.
     * @param thread The thread on which input buffers are queued.
     * @param conditionVariable used to block until the queuing thread has handled pending messages.
     */
    public QueueingMediaCodec(
            MediaCodec codec, HandlerThread thread, ConditionVariable conditionVariable) {
        this.codec = codec;
        this.thread = thread;
        this.conditionVariable = conditionVariable;
        this.pendingError = new AtomicReference<>();
    }

    // Code that queues input/secure input buffers on a dedicated thread.

    public void queueInputBuffer(
            int index, int offset, int size, long presentationTimeUs, int flags) {
        // Reports an error from an earlier asynchronous queue before more work is posted.
        maybeThrowPendingError();

        QueueParams params = obtainParams();
        params.set(index, offset, size, presentationTimeUs, flags);
        AndroidUtil.castNonNull(this.handler).obtainMessage(MSG_QUEUE_INPUT_BUFFER, params).sendToTarget();
    }

    public void queueSecureInputBuffer(
            int index, int offset, CryptoSampleInfo cryptoInfo, long presentationTimeUs, int flags) {
        maybeThrowPendingError();

        QueueParams params = obtainParams();
        // Size is unused here: queueSecureInputBuffer takes no size, and the subsample counts in
        // cryptoInfo describe the data.
        params.set(index, offset, 0, presentationTimeUs, flags);
        // Copied now, so that later changes the caller makes to cryptoInfo do not reach the queued
        // sample.
        copyCryptoInfo(cryptoInfo, params.cryptoInfo);
        AndroidUtil.castNonNull(this.handler).obtainMessage(MSG_QUEUE_SECURE_INPUT_BUFFER, params).sendToTarget();
    }

    /**
     * Runs on the queuing thread, one message at a time, in posting order.
     */
    public final void handleMessage2(Message msg) {
        QueueParams params = null;
        switch (msg.what) {
            case MSG_QUEUE_INPUT_BUFFER:
                params = (QueueParams) msg.obj;
                doQueueInputBuffer(
                        params.index, params.offset, params.size, params.presentationTimeUs, params.flags);
                break;
            case MSG_QUEUE_SECURE_INPUT_BUFFER:
                params = (QueueParams) msg.obj;
                doQueueSecureInputBuffer(
                        params.index,
                        params.offset,
                        params.cryptoInfo,
                        params.presentationTimeUs,
                        params.flags);
                break;
            case MSG_FLUSH:
                // Messages are handled in order, so reaching the marker means every message posted
                // before it has been handled.
                conditionVariable.open();
                break;
            default:
                // Uses the unknown code as the message. The next queue call throws it.
                pendingError.compareAndSet(null, new IllegalStateException(String.valueOf(msg.what)));
        }

        // Returned to the pool only after the codec call has returned, so the pooled CryptoInfo is
        // no longer in use.
        if (params != null) {
            recycleParams(params);
        }
    }

    public final void doQueueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        try {
            codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        } catch (RuntimeException e) {
            pendingError.compareAndSet(null, e);
        }
    }

    public final void doQueueSecureInputBuffer(
            int index, int offset, MediaCodec.CryptoInfo info, long presentationTimeUs, int flags) {
        try {
            // Secure queuing is serialized across all instances.
            synchronized (CRYPTO_LOCK) {
                codec.queueSecureInputBuffer(index, offset, info, presentationTimeUs, flags);
            }
        } catch (RuntimeException e) {
            pendingError.compareAndSet(null, e);
        }
    }

    // Flush.

    public void maybeFlush() {
        // Does nothing before start(). An interrupted wait becomes an IllegalStateException.
        if (started) {
            try {
                flushAsync();
            } catch (
                    InterruptedException e) {
                // Restore the interrupt flag before failing.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Discards pending input buffers and waits until the queuing thread has caught up.
     */
    public final void flushAsync() throws InterruptedException {
        // Discard input buffers that haven't yet been queued.
        Assertions.checkNotNull(this.handler).removeCallbacksAndMessages(null);
        // After the removal, the marker only waits for a message already being handled.
        waitUntilFlushed();
    }

    /**
     * Unlike flushAsync, pending buffers are kept and this waits until all of them are queued.
     * Requires start().
     */
    public void flush() throws InterruptedException {
        waitUntilFlushed();
    }

    /**
     * Blocks the calling thread until the queuing thread has handled all previously posted messages.
     */
    public final void waitUntilFlushed() throws InterruptedException {
        // Closed before posting, so that an open left by an earlier flush cannot let block()
        // return early.
        conditionVariable.close();
        Assertions.checkNotNull(this.handler).obtainMessage(MSG_FLUSH).sendToTarget();
        conditionVariable.block();
    }

    // Lifecycle.

    public void shutdown() {
        // Flushing before quit drops pending buffers and lets an in-flight one finish.
        if (started) {
            maybeFlush();
            thread.quit();
        }
        started = false;
    }

    /**
     * Call at most once per instance. shutdown clears started, and a second start() on the same
     * HandlerThread throws IllegalThreadStateException.
     */
    public void start() {
        if (!started) {
            thread.start();
            // getLooper blocks until the started thread's looper exists, so the thread must be
            // started first.
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    onHandlerMessage(QueueingMediaCodec.this, msg);
                }
            };
            started = true;
        }
    }

    public static void onHandlerMessage(QueueingMediaCodec queueingCodec, Message msg) {
        queueingCodec.handleMessage2(msg);
    }

    // Internal methods.

    public static void copyCryptoInfo(CryptoSampleInfo src, MediaCodec.CryptoInfo dst) {
        dst.numSubSamples = src.numSubSamples;
        // The destination arrays are reused when they are large enough.
        dst.numBytesOfClearData = copyInts(src.numBytesOfClearData, dst.numBytesOfClearData);
        dst.numBytesOfEncryptedData = copyInts(src.numBytesOfEncryptedData, dst.numBytesOfEncryptedData);
        // key and iv are null only when both the source and the previous destination are null.
        dst.key = Assertions.checkNotNull(copyBytes(src.key, dst.key));
        dst.iv = Assertions.checkNotNull(copyBytes(src.iv, dst.iv));
        dst.mode = src.mode;
        // Patterns exist only from API 24. Earlier levels get no pattern.
        if (AndroidUtil.SDK_INT >= 24) {
            dst.setPattern(new MediaCodec.CryptoInfo.Pattern(src.encryptBlocks, src.skipBlocks));
        }
    }

    /**
     * Returns dst untouched for a null src. Example: src of length 3 into dst of length 5 copies 3
     * values, and dst[3..4] keep their old contents.
     */
    public static int[] copyInts(int[] src, int[] dst) {
        if (src == null) {
            return dst;
        }
        if (dst == null || dst.length < src.length) {
            return Arrays.copyOf(src, src.length);
        } else {
            System.arraycopy(src, 0, dst, 0, src.length);
            return dst;
        }
    }

    public static byte[] copyBytes(byte[] src, byte[] dst) {
        if (src == null) {
            return dst;
        }
        if (dst == null || dst.length < src.length) {
            return Arrays.copyOf(src, src.length);
        } else {
            System.arraycopy(src, 0, dst, 0, src.length);
            return dst;
        }
    }

    public static QueueParams obtainParams() {
        synchronized (POOL) {
            return POOL.isEmpty() ? new QueueParams() : POOL.removeFirst();
        }
    }

    public static void recycleParams(QueueParams params) {
        synchronized (POOL) {
            POOL.add(params);
        }
    }

    public final void maybeThrowPendingError() {
        // getAndSet clears the error, so each one is thrown exactly once.
        RuntimeException error = pendingError.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }

    /**
     * Pooled and reused across messages; every field is overwritten by set() before reuse.
     */
    public static class QueueParams {

        public int index;
        public int offset;
        public int size;
        public long presentationTimeUs;
        public int flags;
        public final MediaCodec.CryptoInfo cryptoInfo;

        public QueueParams() {
            cryptoInfo = new MediaCodec.CryptoInfo();
        }

        public void set(int index, int offset, int size, long presentationTimeUs, int flags) {
            this.index = index;
            this.offset = offset;
            this.size = size;
            this.presentationTimeUs = presentationTimeUs;
            this.flags = flags;
        }
    }
}
