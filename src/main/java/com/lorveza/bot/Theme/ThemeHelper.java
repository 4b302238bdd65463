package com.lorveza.bot.Theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ThemeHelper {

    /**
     * <p> Create Gradient Drawable With (Top> Bottom)
     *
     * @param colors List Colors in Integer
     */
    public static Drawable buildDrawable(int[] colors) {
        return prepareDrawable(colors, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    /**
     * Colors are spaced evenly along the orientation, with the first color at the starting edge.
     * GradientDrawable expects at least two colors in the array.
     */
    private static Drawable prepareDrawable(int[] gradientColors, GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(gradientColors);
        gradientDrawable.setOrientation(orientation);
        return gradientDrawable;
    }

    /**
     * <p> Create Gradient Drawable With any Orientation
     *
     * @param colors      List Colors in Integer
     * @param orientation Orientation Of Gradient
     */
    public static Drawable buildDrawable(int[] colors, GradientDrawable.Orientation orientation) {
        return prepareDrawable(colors, orientation);
    }
}
