/*
 * Glide transformation whose instances are interchangeable: any two are equal, share one fixed
 * hash code and write the same ID_BYTES into the disk cache key, so a cached result from one
 * serves all of them.
 */
package unnamed;

import android.graphics.Bitmap;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A bitmap transformation backed by {@link BitmapTransforms#circleCrop}.
 */
public class CropTransform extends BitmapTransformation {
  public static final byte[] ID_BYTES = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yt}{").getBytes(Key.CHARSET);

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return BitmapTransforms.circleCrop(pool, toTransform, outWidth, outHeight);
  }

  /**
   * Equality ignores state, which matches the constant hashCode.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof CropTransform;
  }

  @Override
  public int hashCode() {
    return 1101716364;
  }
}
