/*
 * Holds a tint list and tint mode, each with a flag telling whether it was set; clear resets all
 * four.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintInfo {
    public ColorStateList tintList;
    public boolean hasTintList;
    public boolean hasTintMode;
    public PorterDuff.Mode tintMode;

    public void clear() {
        this.tintList = null;
        this.hasTintMode = false;
        this.tintMode = null;
        this.hasTintList = false;
    }
}
