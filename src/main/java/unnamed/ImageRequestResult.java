package unnamed;

/**
 * The encoded image a fetching step delivers.
 */
public class ImageRequestResult {
}
