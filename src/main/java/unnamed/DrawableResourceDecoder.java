package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Accepts every Drawable and wraps it as it is; the size and options are ignored.
 */
public class DrawableResourceDecoder implements ResourceDecoder<Drawable, Drawable> {

  @Override
  public Resource<Drawable> decode(
      Drawable source, int width, int height, DecodeOptions options) {
    return BitmapUtil.newInstance(source);
  }

  @Override
  public boolean handles(Drawable source, DecodeOptions options) {
    return true;
  }
}
