/*
 * Base type for values restored from a Bundle, whose concrete subtype is chosen by an integer
 * stored under key intToKey(0). CREATOR delegates to fromBundle, which sends types 0–3 to the
 * HeartRating, Percentage, StarRating and ThumbRating creators. Any other value, including the -1
 * returned when the key is absent, throws IllegalArgumentException.
 */
package unnamed;

import android.os.Bundle;

import com.telnenor.security.StringDecrypter;

public abstract class PolymorphicBundle implements Bundleable {
    public static final Creator<PolymorphicBundle> CREATOR;
    
    static {
        CREATOR = bundle -> PolymorphicBundle.fromBundle(bundle);
    }
    
    public static PolymorphicBundle fromBundle(final Bundle bundle) {
        final int type = bundle.getInt(PolymorphicBundle.intToKey(0), -1);
        if (type == 0) {
            return HeartRating.CREATOR.fromBundle(bundle);
        }
        if (type == 1) {
            return Percentage.FROM_BUNDLE.fromBundle(bundle);
        }
        if (type == 2) {
            return StarRating.CREATOR.fromBundle(bundle);
        }
        if (type == 3) {
            return ThumbRating.CREATOR.fromBundle(bundle);
        }
        final StringBuilder sb = new StringBuilder(31);
        sb.append(StringDecrypter.decrypt("~{z~s"));
        sb.append(type);
        throw new IllegalArgumentException(sb.toString());
    }
    
    /**
     * Base-36 keys are short: 0 gives "0", 10 gives "a" and 35 gives "z".
     */
    public static String intToKey(final int index) {
        return Integer.toString(index, 36);
    }
}
