/*
 * Corner-size rule that returns one fixed value whatever bounds it is given; two instances are
 * equal when their sizes compare equal with ==, and the hash comes from the boxed size.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements SizeRule {
  public final float size;

  public AbsoluteCornerSize(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AbsoluteCornerSize)) {
      return false;
    }
    AbsoluteCornerSize other = (AbsoluteCornerSize) o;
    return this.size == other.size;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] { size });
  }
}
