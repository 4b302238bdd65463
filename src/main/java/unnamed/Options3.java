package unnamed;

/**
 * What a {@link BitmapTransformation2} makes its output bitmaps with.
 */
public interface Options3 {
}
