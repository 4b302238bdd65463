/*
 * Chooses how to decode an encoded image. decode tries these steps in order: a custom decoder from
 * the options, format detection when the format is null or UNKNOWN, a per-format decoder from the
 * optional map, and finally formatDispatcher. The dispatcher sends FRAME, PROGRESSIVE and ANIMATED
 * to their own methods, rejects UNKNOWN, and sends any other format to decodeStatic. The frame and
 * static paths build a bitmap with bitmapFactory, apply the options' transformation, and wrap the
 * bitmap in a DecodedImage before closing their local reference.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.imageformat.ImageFormat;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.InputStream;
import java.util.Map;

/**
 * Routes to the correct decoder
 */
public class ImageDecoderRouter implements ImageDecoder {


    public final BitmapDecoder bitmapFactory;
    public final ImageDecoder resizeRotateDecoder;
    public final ImageDecoder animatedDecoder;
    public final Map<ImageFormat, ImageDecoder> decoderByFormat;

    /**
     * Built-in fallback dispatch that compares formats by identity, so only the exact constant
     * instances match.
     */
    public final ImageDecoder formatDispatcher = new ImageDecoder() {
        @Override
        public CloseableImage decode(
                final ImageRequestResult encodedImage,
                final int length,
                final ResizeOptions opts,
                final ImageDecodeOptions options) {
            final ImageFormat format = encodedImage.getFormat();
            if (format == ImageFormats.FRAME) {
                return ImageDecoderRouter.this.decodeFrame(encodedImage, length, opts, options);
            } else if (format == ImageFormats.PROGRESSIVE) {
                return ImageDecoderRouter.this.decodeProgressive(encodedImage, length, opts, options);
            } else if (format == ImageFormats.ANIMATED) {
                return ImageDecoderRouter.this.decodeAnimated(encodedImage, length, opts, options);
            } else if (format == ImageFormat.UNKNOWN) {
                // UNKNOWN reaches this point when detection found nothing, and the image travels
                // with the thrown PayloadException.
                throw new PayloadException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rv|{"), encodedImage);
            }
            // Any other format, including a null one left by a missing input stream, falls through
            // to the static path.
            return ImageDecoderRouter.this.decodeStatic(encodedImage, options);
        }
    };

    public ImageDecoderRouter(
            ImageDecoder resizeRotateDecoder,
            ImageDecoder animatedDecoder,
            BitmapDecoder bitmapFactory) {
        // Passing a null map makes decode skip the per-format lookup.
        this(resizeRotateDecoder, animatedDecoder, bitmapFactory, null);
    }

    public ImageDecoderRouter(
            ImageDecoder resizeRotateDecoder,
            ImageDecoder animatedDecoder,
            BitmapDecoder bitmapFactory,
            Map<ImageFormat, ImageDecoder> decoderByFormat) {
        this.resizeRotateDecoder = resizeRotateDecoder;
        this.animatedDecoder = animatedDecoder;
        this.bitmapFactory = bitmapFactory;
        this.decoderByFormat = decoderByFormat;
    }


    @Override
    public CloseableImage decode(
            ImageRequestResult encodedImage,
            int length,
            ResizeOptions opts,
            ImageDecodeOptions options) {
        // A custom decoder in the options takes over completely, before any format detection.
        ImageDecoder customImageDecoder = options.customDecoder;
        if (customImageDecoder != null) {
            return customImageDecoder.decode(encodedImage, length, opts, options);
        }
        ImageFormat format = encodedImage.getFormat();
        // Detection runs only when a stream is available, and the detected format is stored on the
        // image so that the dispatcher later reads it through getFormat.
        if (format == null || format == ImageFormat.UNKNOWN) {
            InputStream is = encodedImage.getInputStream();
            if (is != null) {
                format = ImageFormatDetector.detect(is);
                encodedImage.setFormat(format);
            }
        }
        if (decoderByFormat != null) {
            // The lookup uses the possibly detected format, and a missing entry falls through to
            // the built-in dispatch.
            ImageDecoder customDecoder = decoderByFormat.get(format);
            if (customDecoder != null) {
                return customDecoder.decode(encodedImage, length, opts, options);
            }
        }
        return formatDispatcher.decode(encodedImage, length, opts, options);
    }

    public CloseableImage decodeAnimated(ImageRequestResult encodedImage, int length, ResizeOptions opts, ImageDecodeOptions options) {
        // Animated input with no animated decoder configured fails instead of falling back to a
        // static decode.
        if (animatedDecoder == null) {
            throw new PayloadException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rq{|"), encodedImage);
        }
        return animatedDecoder.decode(encodedImage, length, opts, options);
    }

    public CloseableImage decodeProgressive(ImageRequestResult encodedImage, int length, ResizeOptions opts, ImageDecodeOptions options) {
        // A width or height of -1 means the dimension is unknown, and the progressive path
        // requires both to be known.
        if (encodedImage.getWidth() == -1 || encodedImage.getHeight() == -1) {
            throw new PayloadException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rq{s"), encodedImage);
        }
        // When forceStatic is set or no resize/rotate decoder exists, the image is fully decoded
        // as static, and length and the resize options are ignored.
        if (options.forceStatic || resizeRotateDecoder == null) {
            return decodeStatic(encodedImage, options);
        }
        return resizeRotateDecoder.decode(encodedImage, length, opts, options);
    }

    public DecodedImage decodeFrame(ImageRequestResult encodedImage, int length, ResizeOptions opts, ImageDecodeOptions options) {
        // Unlike decodeStatic, this call passes length to the factory and gives the caller's
        // ResizeOptions to DecodedImage rather than FULL_QUALITY.
        CloseableReference<Bitmap> bitmapRef = bitmapFactory
                .createProgressive(encodedImage, options.bitmapConfig, null, length, options.hints);
        try {
            BitmapTransforms.apply(options.transformation, bitmapRef);
            DecodedImage ret = new DecodedImage(bitmapRef, opts, encodedImage.getRotation(), encodedImage.getExifOrientation());
            ret.putExtra(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rq~}"), false);
            return ret;
        } finally {
            // The local reference is closed on every exit, including when the transformation or
            // DecodedImage construction throws.
            bitmapRef.close();
        }
    }

    public DecodedImage decodeStatic(ImageRequestResult encodedImage, ImageDecodeOptions options) {
        CloseableReference<Bitmap> bitmapReference = bitmapFactory.createStatic(encodedImage, options.bitmapConfig, null, options.hints);
        try {
            BitmapTransforms.apply(options.transformation, bitmapReference);
            DecodedImage ret = new DecodedImage(bitmapReference, QualityInfo.FULL_QUALITY, encodedImage.getRotation(), encodedImage.getExifOrientation());
            // The extra is set with the same key and the same false value as on the frame path.
            ret.putExtra(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rq~}"), false);
            return ret;
        } finally {
            bitmapReference.close();
        }
    }
}
