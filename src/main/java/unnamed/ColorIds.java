/*
 * Holds the primary color resource id as a constant set when the class loads.
 */
package unnamed;

import com.fenrevan.mename.R;

public final class ColorIds {
    public static final int PRIMARY_COLOR;

    static {
        PRIMARY_COLOR = R.color.primary;
    }
}
