package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Colours taken from the theme.
 */
public final class MaterialColors {
    private MaterialColors() {
    }

    /** The colour the theme gives the attribute, or defaultColor when the theme does not set it. */
    public static int getColor(Context context, int colorAttrId, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(colorAttrId, value, true)) {
            return defaultColor;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
