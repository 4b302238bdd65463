/*
 * Returns a 180-degree rotation correction for one manufacturer-and-model pair, and only when the
 * caller says messaging is supported. On all other devices the correction is 0.
 */
package unnamed;

import android.os.Build;

import com.telnenor.security.StringDecrypter;

public class DeviceQuirks implements DeviceRotation {

    public static boolean isSpecificDevice() {
        // Compares case-insensitively with strings from StringDecrypter. The model is checked only
        // once the manufacturer has matched.
        boolean manufacturerMatches = StringDecrypter.decrypt("~y{ty").equalsIgnoreCase(Build.MANUFACTURER);
        if (manufacturerMatches) {
            return StringDecrypter.decrypt("~y{tx").equalsIgnoreCase(Build.MODEL);
        }
        return false;
    }

    public static boolean isTargetDevice() {
        return isSpecificDevice();
    }

    @Override public int rotationDegrees(boolean messagingSupported) {

        int fixDegrees = 0;

        if (isSpecificDevice() && messagingSupported) {
            fixDegrees = 180;
        }

        return fixDegrees;
    }
}
