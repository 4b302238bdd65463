package unnamed;

/**
 * What is known of a camera image besides its pixels: the tags the capture request put on it.
 */
public interface ImageInfo {
    TagBundle getTagBundle();
}
