package unnamed;

/**
 * Decodes an encoded image of the pipeline into a decoded one. length is how many of its bytes to
 * decode (all of them, or a progressive scan's worth); quality says how good the result is.
 */
public interface ImageDecoder {
    CloseableImage decode(ImageRequestResult encodedImage, int length, ResizeOptions quality, ImageDecodeOptions options);
}
