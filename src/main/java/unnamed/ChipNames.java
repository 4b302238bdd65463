package unnamed;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Turns the board platform property into the chip name the positioning engine's device info
 * carries: the platform name in upper case, or an empty name when the property is unset.
 */
public class ChipNames {

    public static String resolve(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return "";
        }
        return platform.trim().toUpperCase(Locale.ENGLISH);
    }
}
