package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Picks an image transcoder in fixed priority order. The simple transcoder is the final fallback,
 * so the result is never left null by this class.
 */
public class TranscoderFactoryWrapper implements TranscoderFactory {
    public final TranscoderFactory customFactory;
    public final boolean allowDownscale;
    public final Integer transcoderType;
    public final boolean useDefault;
    public final int quality;

    public TranscoderFactoryWrapper(int quality, boolean useDefault, TranscoderFactory customFactory, Integer transcoderType, boolean allowDownscale) {
        super();
        this.quality = quality;
        this.useDefault = useDefault;
        this.customFactory = customFactory;
        this.transcoderType = transcoderType;
        this.allowDownscale = allowDownscale;
    }

    public final ImageTranscoder createCustomTranscoder(ImageType imageType, boolean resize) {
        TranscoderFactory factory = this.customFactory;
        return factory == null ? null : factory.createImageTranscoder(imageType, resize);
    }

    /**
     * Type 0 means native and type 1 means simple. Any other non-null value throws. A null type
     * defers to the later fallbacks.
     */
    public final ImageTranscoder createTranscoderByType(ImageType imageType, boolean resize) {
        if(this.transcoderType != null) {
            switch(this.transcoderType.intValue()) {
                case 0: {
                    // This path ignores NativeCodeConfig, so an explicit type 0 uses native code
                    // even when native is not enabled.
                    return this.createNativeTranscoder(imageType, resize);
                }
                case 1: {
                    return this.createSimpleTranscoder(imageType, resize);
                }
                default: {
                    throw new IllegalArgumentException(StringDecrypter.decrypt("}~uyy"));
                }
            }
        }

        return null;
    }

    public final ImageTranscoder createNativeTranscoder(ImageType imageType, boolean resize) {
        return NativeTranscoderFactory.create(this.quality, this.useDefault, this.allowDownscale).createImageTranscoder(imageType, resize);
    }

    @Override public ImageTranscoder createImageTranscoder(ImageType imageType, boolean resize) {
        // Order is custom factory, then explicit type, then native if enabled, then simple. Each
        // step runs only if the previous one gave null.
        ImageTranscoder transcoder = this.createCustomTranscoder(imageType, resize);
        if(transcoder == null) {
            transcoder = this.createTranscoderByType(imageType, resize);
        }
        if(transcoder == null && NativeCodeConfig.isEnabled()) {
            transcoder = this.createNativeTranscoder(imageType, resize);
        }
        if(transcoder == null) {
            transcoder = this.createSimpleTranscoder(imageType, resize);
        }

        return transcoder;
    }

    public final ImageTranscoder createSimpleTranscoder(ImageType imageType, boolean resize) {
        // Only quality is passed here; useDefault and allowDownscale do not affect this path.
        return new SimpleTranscoderFactory(this.quality).createImageTranscoder(imageType, resize);
    }
}
