/*
 * Chooses an image transcoder by trying sources in a fixed order: the optional custom factory,
 * then the configured transcoder type, then the native factory if native code is enabled, and
 * finally the simple factory. Each step runs only when the previous one produced null. Quality,
 * useDefault and allowDownscale are passed to the native factory; the simple factory receives only
 * quality.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.core.NativeCodeSetup;
import com.facebook.imagepipeline.nativecode.NativeImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.SimpleImageTranscoderFactory;

public class TranscoderFactoryWrapper implements ImageTranscoderFactory {
    public final ImageTranscoderFactory customFactory;
    public final boolean allowDownscale;
    /**
     * Null means no type is configured, and that step yields null. 0 selects the native
     * transcoder, 1 the simple one, and any other value throws.
     */
    public final Integer transcoderType;
    public final boolean useDefault;
    public final int quality;

    public TranscoderFactoryWrapper(int quality, boolean useDefault, ImageTranscoderFactory customFactory, Integer transcoderType, boolean allowDownscale) {
        super();
        this.quality = quality;
        this.useDefault = useDefault;
        this.customFactory = customFactory;
        this.transcoderType = transcoderType;
        this.allowDownscale = allowDownscale;
    }

    /**
     * A null customFactory, or one that returns null, lets the chain in createImageTranscoder move
     * on.
     */
    public final ImageTranscoder createCustomTranscoder(ImageFormat imageType, boolean resize) {
        ImageTranscoderFactory factory = this.customFactory;
        return factory == null ? null : factory.createImageTranscoder(imageType, resize);
    }

    public final ImageTranscoder createTranscoderByType(ImageFormat imageType, boolean resize) {
        if(this.transcoderType != null) {
            switch(this.transcoderType.intValue()) {
                case 0: {
                    return this.createNativeTranscoder(imageType, resize);
                }
                case 1: {
                    return this.createSimpleTranscoder(imageType, resize);
                }
                default: {
                    // This exception propagates out of createImageTranscoder, so an unsupported
                    // type stops the chain instead of falling back.
                    throw new IllegalArgumentException(StringDecrypter.decrypt("}~uyy"));
                }
            }
        }

        return null;
    }

    public final ImageTranscoder createNativeTranscoder(ImageFormat imageType, boolean resize) {
        return NativeImageTranscoderFactory.getNativeImageTranscoderFactory(this.quality, this.useDefault, this.allowDownscale).createImageTranscoder(imageType, resize);
    }

    @Override public ImageTranscoder createImageTranscoder(ImageFormat imageType, boolean resize) {
        ImageTranscoder transcoder = this.createCustomTranscoder(imageType, resize);
        if(transcoder == null) {
            transcoder = this.createTranscoderByType(imageType, resize);
        }
        // Native code is tried here only when NativeCodeSetup reports it enabled. The simple
        // factory is the last step.
        if(transcoder == null && NativeCodeSetup.getUseNativeCode()) {
            transcoder = this.createNativeTranscoder(imageType, resize);
        }
        if(transcoder == null) {
            transcoder = this.createSimpleTranscoder(imageType, resize);
        }

        return transcoder;
    }

    public final ImageTranscoder createSimpleTranscoder(ImageFormat imageType, boolean resize) {
        return new SimpleImageTranscoderFactory(this.quality).createImageTranscoder(imageType, resize);
    }
}
