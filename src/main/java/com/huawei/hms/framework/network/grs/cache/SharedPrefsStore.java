/*
 * Wraps a PLSharedPreferences instance with null-tolerant, synchronized string access. A static
 * map makes every store built with the same name and package share one preferences object. On
 * construction it compares the app's version code with the stored one and clears all entries when
 * they differ.
 */
package com.huawei.hms.framework.network.grs.cache;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.PLSharedPreferences;
import com.telnenor.security.StringDecrypter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefsStore {
    private static final String logTag = "c";
    /**
     * Keyed by name plus package name, so two stores with the same name share one preferences
     * object, and therefore one lock.
     */
    private static final Map<String, PLSharedPreferences> instances = new ConcurrentHashMap(16);

    private final PLSharedPreferences preferences;

    public SharedPrefsStore(Context context, String name) {
        String packageName = context.getPackageName();
        Logger.d(logTag, StringDecrypter.decrypt("}y{|}"), new Object[]{packageName});
        if (instances.containsKey(name + String.valueOf(packageName))) {
            this.preferences = instances.get(name + String.valueOf(packageName));
        } else {
            PLSharedPreferences newPreferences = new PLSharedPreferences(context, name + String.valueOf(packageName));
            this.preferences = newPreferences;
            instances.put(name + String.valueOf(packageName), newPreferences);
        }
        // The version check runs on every construction, including when the shared instance already
        // existed.
        checkAppVersion(context);
    }

    // Drops all stored entries when the installed app version differs from the stored one.
    private void checkAppVersion(Context context) {
        String tag = logTag;
        Logger.i(tag, StringDecrypter.decrypt("}y{||") + ContextHolder.getAppContext());
        // Prefers the application context from ContextHolder when one is set.
        if (ContextHolder.getAppContext() != null) {
            context = ContextHolder.getAppContext();
        }
        String versionCode;
        try {
            // Converts the integer version code to a string, for example 12 becomes "12", so it
            // can be compared with the stored value.
            versionCode = Long.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(logTag, StringDecrypter.decrypt("}y{|r"));
            return;
        }
        String versionKey = StringDecrypter.decrypt("xz{");
        String storedVersion = getString(versionKey, StringDecrypter.decrypt("}x"));
        // A mismatch, including a first run where the default comes back, clears every key in this
        // file and then writes the current version so later checks pass.
        if (!versionCode.equals(storedVersion)) {
            Logger.i(tag, StringDecrypter.decrypt("}y{|s"), new Object[]{storedVersion, versionCode});
            clear();
            putString(versionKey, versionCode);
        }
    }

    public String getString(String key, String defValue) {
        if (this.preferences == null) {
            return defValue;
        }
        // Locks on the shared preferences object, so all stores that share it are serialized
        // against each other.
        synchronized (this.preferences) {
            return this.preferences.getString(key, defValue);
        }
    }

    public Map<String, ?> getAll() {
        PLSharedPreferences prefs = this.preferences;
        if (prefs == null) {
            // Returns a new empty map when there are no preferences.
            return new HashMap();
        }
        synchronized (prefs) {
            return this.preferences.getAll();
        }
    }

    public void remove(String key) {
        if (this.preferences == null) {
            return;
        }
        synchronized (this.preferences) {
            this.preferences.remove(key);
        }
    }

    public void clear() {
        PLSharedPreferences prefs = this.preferences;
        if (prefs == null) {
            return;
        }
        synchronized (prefs) {
            this.preferences.clear();
        }
    }

    public void putString(String key, String value) {
        PLSharedPreferences prefs = this.preferences;
        if (prefs == null) {
            return;
        }
        synchronized (prefs) {
            this.preferences.putString(key, value);
        }
    }
}
