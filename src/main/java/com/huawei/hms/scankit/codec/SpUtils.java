/*
 * Wraps SharedPreferences access behind a file name built from a tag, the app package and an
 * optional site id from ScanOptionsAccessor. Each put, get and clear first checks the context and
 * tag, and the key where one is given. Invalid input is logged and the call either does nothing or
 * returns the default. Writes use commit, so they finish before the call returns, which is why the
 * lint warning is suppressed.
 */
package com.huawei.hms.scankit.codec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.huawei.hms.scankit.p.ScanOptionsAccessor;
import com.telnenor.security.StringDecrypter;

// SharedPreferences data storage SDK externally exposed interface
@SuppressLint("ApplySharedPref")
public class SpUtils {
    /**
     * The name is a prefix, the tag, a separator and the package, with a separator and the site id
     * appended when the site id is non-empty. Changing the site id therefore switches to a
     * different preference file, and earlier values are no longer seen.
     */
    public static String buildPrefsName(Context context, String tag) {
        String packageName = context.getPackageName();
        String siteId = ScanOptionsAccessor.getToken(StringDecrypter.decrypt("uxw{"), StringDecrypter.decrypt("uy{u"));
        String name;
        if (TextUtils.isEmpty(siteId)) {
            name = StringDecrypter.decrypt("uxzy") + tag + StringDecrypter.decrypt("~yr") + packageName;
        } else {
            name = StringDecrypter.decrypt("uxzy") + tag + StringDecrypter.decrypt("~yr") + packageName + StringDecrypter.decrypt("~yr") + siteId;
        }
        return name;
    }

    public static void putLong(Context context, String tag, String keyName, long value) {
        if (context == null || TextUtils.isEmpty(tag) || TextUtils.isEmpty(keyName)) {
            Logger2.warn(StringDecrypter.decrypt("}{st{"), StringDecrypter.decrypt("uxz~"));
            return;
        }
        SharedPreferences pref = getPrefs(context, tag);
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(keyName, value);
            editor.commit();
        }
    }

    public static void putString(Context context, String tag, String keyName, String value) {
        if (context == null || TextUtils.isEmpty(tag) || TextUtils.isEmpty(keyName)) {
            Logger2.warn(StringDecrypter.decrypt("}{st{"), StringDecrypter.decrypt("uxz~"));
            return;
        }
        SharedPreferences prefs = getPrefs(context, tag);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(keyName, value);
            editor.commit();
        }
    }

    /**
     * A null key array only logs a warning. An empty array clears the whole file, and otherwise
     * each listed key that exists is removed.
     */
    public static void clearKeys(Context context, String tag, String... key) {
        if (context == null || TextUtils.isEmpty(tag)) {
            Logger2.warn(StringDecrypter.decrypt("}{st{"), StringDecrypter.decrypt("uxzx"));
            return;
        }
        if (key == null) {
            Logger2.warn(StringDecrypter.decrypt("}{st{"), StringDecrypter.decrypt("uxz\u007f"));
            return;
        }
        SharedPreferences prefs = getPrefs(context, tag);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (key.length == 0) {
                editor.clear();
                editor.commit();
            } else {
                for (String k : key) {
                    // Keys that are absent are skipped without a write, and each removal is
                    // committed on its own.
                    if (prefs.contains(k)) {
                        editor.remove(k);
                        editor.commit();
                    }
                }
            }
        }
    }

    public static long getLong(Context context, String tag, String keyName, long defValue) {
        if (context == null || TextUtils.isEmpty(tag) || TextUtils.isEmpty(keyName)) {
            Logger2.warn(StringDecrypter.decrypt("}{st{"), StringDecrypter.decrypt("uxz~"));
            return defValue;
        }
        SharedPreferences pref = getPrefs(context, tag);
        if (pref != null) {
            return pref.getLong(keyName, defValue);
        }
        return defValue;
    }

    public static SharedPreferences getPrefs(Context context, String tag) {
        // No null check is made here; the public methods check the context before calling it. The
        // file is opened in MODE_PRIVATE.
        return context.getSharedPreferences(buildPrefsName(context, tag), Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String tag, String keyName, String defValue) {
        if (context == null || TextUtils.isEmpty(tag) || TextUtils.isEmpty(keyName)) {
            Logger2.warn(StringDecrypter.decrypt("}{st{"), StringDecrypter.decrypt("uxz~"));
            return defValue;
        }
        SharedPreferences prefs = getPrefs(context, tag);
        if (prefs != null) {
            // Returns defValue when the key is absent from the file.
            return prefs.getString(keyName, defValue);
        }
        return defValue;
    }
}
