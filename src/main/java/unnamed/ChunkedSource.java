package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * A platform codec used asynchronously: its callbacks run on a thread of their own and collect
 * the input and output buffers as they become free or ready.
 */
public final class ChunkedSource extends MediaCodec.Callback implements Interceptor {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final ArrayDeque<Integer> availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<Integer> availableOutputBuffers = new ArrayDeque<>();
    public MediaFormat outputFormat;
    public MediaCodec.CodecException error;

    public ChunkedSource(MediaCodec codec, HandlerThread callbackThread) {
        this.codec = codec;
        this.callbackThread = callbackThread;
    }

    @Override
    public synchronized void onInputBufferAvailable(MediaCodec codec, int index) {
        availableInputBuffers.add(index);
    }

    @Override
    public synchronized void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        availableOutputBuffers.add(index);
    }

    @Override
    public synchronized void onError(MediaCodec codec, MediaCodec.CodecException e) {
        error = e;
    }

    @Override
    public synchronized void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        outputFormat = format;
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        codec.releaseOutputBuffer(index, render);
    }

    @Override
    public void release() {
        codec.release();
        callbackThread.quit();
    }

    /**
     * Creates the codec of a configuration with its callback thread (named for the track type),
     * configures and starts it.
     */
    public static final class ChunkedBuilder implements InterceptorFactory {
        public final int trackType;
        public final boolean forceQueueingSynchronizationWorkaround;
        public final boolean synchronizeCodecInteractionsWithQueueing;

        public ChunkedBuilder(int trackType, boolean forceQueueingSynchronizationWorkaround,
                boolean synchronizeCodecInteractionsWithQueueing) {
            this.trackType = trackType;
            this.forceQueueingSynchronizationWorkaround = forceQueueingSynchronizationWorkaround;
            this.synchronizeCodecInteractionsWithQueueing = synchronizeCodecInteractionsWithQueueing;
        }

        @Override
        public Interceptor intercept(Chain chain) throws IOException {
            HandlerThread thread = new HandlerThread("MediaCodecAsync:" + AndroidUtil.describePriority(trackType));
            MediaCodec codec = MediaCodec.createByCodecName(chain.codecInfo.name);
            try {
                thread.start();
                ChunkedSource adapter = new ChunkedSource(codec, thread);
                codec.setCallback(adapter, new Handler(thread.getLooper()));
                codec.configure(chain.mediaFormat, null, chain.crypto, 0);
                codec.start();
                return adapter;
            } catch (RuntimeException e) {
                codec.release();
                thread.quit();
                throw e;
            }
        }
    }
}
