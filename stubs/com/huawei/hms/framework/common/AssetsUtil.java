// Stand-in for com.huawei.hms.framework.common.AssetsUtil (HMS network framework, not served).
package com.huawei.hms.framework.common;

import android.content.Context;

import java.io.IOException;

public final class AssetsUtil {
    private AssetsUtil() {}

    /** The names in an asset folder, or an empty array when it can't be listed. */
    public static String[] list(Context context, String path) {
        try {
            return context.getAssets().list(path);
        } catch (IOException e) {
            Logger.w("AssetsUtil", "list failed: " + path);
            return new String[0];
        }
    }
}
