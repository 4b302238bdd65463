/*
 * Holds a percentage from 0 to 100, or -1 for undetermined, and rebuilds it from a Bundle via
 * FROM_BUNDLE using base-36 field-number keys. Equality and hash use only the percent value.
 */
package unnamed;

import android.os.Bundle;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/** A percentage value that can be restored from a {@link Bundle}. */
public final class Percentage extends PolymorphicBundle {

    public static final BundleConvertible.Creator<Percentage> FROM_BUNDLE = bundle -> fromBundle(bundle);

    public static String intToKey(int field) {
        // Base 36 keeps keys short: 0 becomes "0" and 35 becomes "z".
        return Integer.toString(field, Character.MAX_RADIX);
    }

    /** The percentage. Should be between {@code [0, 100]}. */
    public final float percent;

    /** Denotes undetermined percent. */
    public Percentage() {
        this.percent = -1.0f;
    }

    public static Percentage fromBundle(Bundle bundle) {
        // Key 0 must hold 1; a missing key reads as -1 and fails the check.
        Assertions.checkArgument(bundle.getInt(intToKey(0), -1) == 1);
        float percent = bundle.getFloat(intToKey(1), -1.0f);
        // A stored -1 or a missing key gives the undetermined instance, which skips the range
        // check.
        return percent == -1.0f ? new Percentage() : new Percentage(percent);
    }

    public Percentage(float percentage) {
        Assertions.checkArgument(
                percentage >= 0f && percentage <= 100f, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sv~~"));
        this.percent = percentage;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Percentage)) {
            return false;
        }
        // Exact float comparison, so two undetermined values are equal.
        return percent == ((Percentage) obj).percent;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashAll(percent);
    }
}
