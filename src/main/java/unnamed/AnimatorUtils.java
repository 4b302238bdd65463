/*
 * Builds an ObjectAnimator that moves a PointF property of the target along the given Path; the
 * null converter means the property takes PointF values directly.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class AnimatorUtils {

  public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path keyPath) {
    return ObjectAnimator.ofObject(target, property, null, keyPath);
  }

}
