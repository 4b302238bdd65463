package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import java.io.IOException;

/**
 * Decodes a platform image source at the requested size: the decode options become the header
 * listener that sets the target size, the allocator and the colour space before pixels are read.
 */
public abstract class ImageDecoderBase<T> implements ResourceDecoder<ImageDecoder.Source, T> {

    @Override
    public final boolean handles(ImageDecoder.Source source, Options options) {
        return true;
    }

    @Override
    public final Resource<T> decode(ImageDecoder.Source source, int width, int height, Options options)
            throws IOException {
        return decode(source, width, height, new DefaultOnHeaderDecodedListener(width, height, options));
    }

    public abstract Resource<T> decode(ImageDecoder.Source source, int width, int height,
            ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener) throws IOException;
}
