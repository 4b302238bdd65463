// Stand-in for com.huawei.hms.scankit.util.b (scan kit utilities, not served): bitmap scaling and
// a bounds check, and whether the app may send reports at all.
package com.huawei.hms.scankit.util;

import android.graphics.Bitmap;

public final class b {
    private b() {}

    /** The bitmap scaled to width x height, pixels kept sharp (no filtering). */
    public static Bitmap a(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    public static boolean a(int[] array, int index) {
        return SecurityUtils.isValidIndex(array, index);
    }

    /** True when the app holds no network permission, so no analytics report could leave it. */
    public static boolean c(android.content.Context context) {
        return context == null || context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET)
                != android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
