/*
 * Decodes a ByteBuffer into a Glide Bitmap resource by wrapping the buffer in an ImageDecoder
 * source. That source, the requested width and height and the options are then passed to a shared
 * BitmapDecoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {

    public final BitmapDecoder decoder = new BitmapDecoder();

    @Override
    public boolean handles(ByteBuffer byteBuffer, Options options) throws IOException {
        // Accepts every buffer, so a buffer that cannot be decoded only shows up as a failure
        // inside decode.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(ByteBuffer buffer, int width, int height, Options options) throws IOException {
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        return decoder.decode(source, width, height, options);
    }
}
