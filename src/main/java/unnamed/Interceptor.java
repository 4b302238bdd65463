package unnamed;

import android.media.MediaCrypto;
import android.media.MediaFormat;

import java.io.IOException;

/** A platform codec as a renderer uses it. */
public interface Interceptor {
    /** Hands a decoded buffer back to the codec, rendering it to the surface when asked. */
    void releaseOutputBuffer(int index, boolean render);

    /** Stops and frees the codec. */
    void release();

    /** Makes a configured, started codec. */
    interface InterceptorFactory {
        Interceptor intercept(Chain chain) throws IOException;
    }

    /** What a codec is made with: the decoder, the platform format, the track format and crypto. */
    final class Chain {
        public final MediaCodecInfo codecInfo;
        public final MediaFormat mediaFormat;
        public final Credentials request;
        public final MediaCrypto crypto;

        public Chain(MediaCodecInfo codecInfo, MediaFormat mediaFormat, Credentials request, MediaCrypto crypto) {
            this.codecInfo = codecInfo;
            this.mediaFormat = mediaFormat;
            this.request = request;
            this.crypto = crypto;
        }

        public static Chain create(MediaCodecInfo codecInfo, MediaFormat mediaFormat, Credentials format, MediaCrypto crypto) {
            return new Chain(codecInfo, mediaFormat, format, crypto);
        }
    }
}
