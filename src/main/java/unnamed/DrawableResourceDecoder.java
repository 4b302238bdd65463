/*
 * Glide decoder that accepts every Drawable. It ignores the requested width, height and options
 * and returns whatever BitmapUtil.newInstance builds from the source.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class DrawableResourceDecoder implements ResourceDecoder<Drawable, Drawable> {

  @Override
  public Resource<Drawable> decode(
      Drawable source, int width, int height, Options options) {
    return BitmapUtil.newInstance(source);
  }

  @Override
  public boolean handles(Drawable source, Options options) {
    return true;
  }
}
