package unnamed;

/**
 * What a {@link BitmapPostprocessor} makes its output bitmaps with.
 */
public interface BitmapCreator {
}
