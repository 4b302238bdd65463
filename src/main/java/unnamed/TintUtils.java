/*
 * Builds a color filter that tints a drawable from a ColorStateList and a PorterDuff mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintUtils {
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // Returns null, meaning no tint, when either the color list or the mode is missing.
        if (colorStateList != null && mode != null) {
            // Picks the color for the drawable's current state; 0, which is transparent, is used
            // if no state in the list matches.
            int color = colorStateList.getColorForState(drawable.getState(), 0);

            return new PorterDuffColorFilter(color, mode);

        }
        return null;
    }

}
