package unnamed;

import android.media.MediaCodec;

import java.io.IOException;

/** A platform codec used synchronously, on the renderer's thread. */
public class DefaultSource implements Interceptor {
    public final MediaCodec codec;

    public DefaultSource(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        codec.releaseOutputBuffer(index, render);
    }

    @Override
    public void release() {
        codec.release();
    }

    /** Creates, configures and starts the codec of a configuration. */
    public static final class DefaultBuilder implements InterceptorFactory {
        @Override
        public Interceptor intercept(Chain chain) throws IOException {
            MediaCodec codec = MediaCodec.createByCodecName(chain.codecInfo.name);
            try {
                codec.configure(chain.mediaFormat, null, chain.crypto, 0);
                codec.start();
                return new DefaultSource(codec);
            } catch (RuntimeException e) {
                codec.release();
                throw e;
            }
        }
    }
}
