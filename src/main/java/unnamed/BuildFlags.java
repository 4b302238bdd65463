package unnamed;

import android.os.Build;

/** Platform checks for the flag sources. */
public final class BuildFlags {
    private BuildFlags() {
    }

    /** Whether the platform has device-protected storage (API 24 and later). */
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isEnabled() {
        return a();
    }
}
