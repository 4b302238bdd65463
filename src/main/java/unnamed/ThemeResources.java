/*
 * Static lookups for theme resources: drawables come from AppCompatDrawableManager's shared
 * instance, and color state lists come from ColorResources. The suppress annotation covers the use
 * of AppCompat's restricted API.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;

/**
 * Resolves drawables and color state lists from resource ids.
 */
@SuppressLint("RestrictedAPI")
public final class ThemeResources {
  public static Drawable getDrawable(Context context, int resId) {
    return AppCompatDrawableManager.get().getDrawable(context, resId);
  }

  public static ColorStateList getColorStateList(Context context, int resId) {
    return ColorResources.getColorStateList(context, resId);
  }
}
