/*
 * Helpers that decide whether stored data should be refreshed or skipped: an age check on a saved
 * timestamp, a permission check, a size check on a preferences file and a comparison against a
 * timestamp held as a string. Each returns true for its missing-data or failure cases, so callers
 * take the same path as for a real expiry, denial or overflow.
 */
package com.huawei.hms.scankit.codec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.io.File;

public class StorageUtil {
    public static boolean isExpired(Context context) {
        long time = SpUtils.getLong(context, StringDecrypter.decrypt("ux{|"), StringDecrypter.decrypt("ux{}"), -1L);
        // 43200000 ms is 12 hours; the default of -1 for a missing value always counts as expired.
        return System.currentTimeMillis() - time > 43200000L;
    }

    public static boolean isPermissionDenied(Context context, String permission) {
        if (context == null) {
            return true;
        } else if (context.checkSelfPermission(permission) != 0) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("ux{~"));
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("DefaultLocale")
    public static boolean isFileOversized(Context context, String spDataKey, int maxLength) {
        String prefsName = SpUtils.buildPrefsName(context, spDataKey) + StringDecrypter.decrypt("t|r}");
        String path = StringDecrypter.decrypt("ux{\u007f") + prefsName;
        // The path is resolved under the app's files directory; a missing file reports length 0
        // and so is never oversized.
        File file = new File(context.getFilesDir(), path);
        long length = file.length();
        if (length > (long)maxLength) {
            String log = String.format(StringDecrypter.decrypt("ux{x"), length, maxLength);
            Logger2.info(StringDecrypter.decrypt("uyzy"), log);
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTimedOut(String string, long time, long threshold) {
        if (TextUtils.isEmpty(string)) {
            // Null or empty input counts as timed out, and so does non-numeric input in the catch
            // below.
            return true;
        } else {
            try {
                long lastWriteTime = Long.parseLong(string);
                // The comparison is strict: time 5000, last write 2000 and threshold 3000 give a
                // gap of exactly 3000, which is not timed out.
                return time - lastWriteTime > threshold;
            } catch (NumberFormatException e) {
                Logger2.warn(StringDecrypter.decrypt("}{qyy"), StringDecrypter.decrypt("ux{y"));
                return true;
            }
        }
    }
}
