// Stand-in for com.huawei.hms.hmsscankit.g (HMS scan kit, not served), the status report of the
// bitmap builder: it gathers the request into a bundle and logs each status with it; the last
// status is kept where a host can read it.
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsBuildBitmapOption;

public final class g {
    private static volatile int lastStatus;

    private g() {}

    public static Bundle a(String content, int scanType, int width, int height, HmsBuildBitmapOption options) {
        Bundle bundle = new Bundle();
        bundle.putInt("contentLength", content == null ? 0 : content.length());
        bundle.putInt("scanType", scanType);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putBoolean("hasOptions", options != null);
        return bundle;
    }

    public static void a(int status, Bitmap bitmap, Bundle request) {
        lastStatus = status;
        Log.i("BuildBitmap", "status " + status + (bitmap == null ? "" : " " + bitmap.getWidth() + "x"
                + bitmap.getHeight()) + " for " + request);
    }

    public static int getLastStatus() {
        return lastStatus;
    }
}
