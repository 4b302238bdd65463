package unnamed;

import android.os.Build;

/**
 * The quirk of devices whose camera does not honour the rotation option of a capture: there the
 * option counts as not enabled, so the rotation is taken from the image's Exif data instead.
 */
public class PlayProvider implements DeviceRotation {

    /** The devices it holds on: HUAWEI SNE-LX1 and HONOR STK-LX1. */
    public static boolean isAvailable() {
        return isDevice("HUAWEI", "SNE-LX1") || isDevice("HONOR", "STK-LX1");
    }

    public static boolean isDevice(String brand, String model) {
        return brand.equalsIgnoreCase(Build.BRAND) && model.equalsIgnoreCase(Build.MODEL);
    }

    /** Every option but the rotation option is honoured. */
    public boolean isEnabled(OptionSet.OptionKey<?> option) {
        return !QuirkOptions.OPTION.equals(option);
    }
}
