/*
 * Gives classes on its own path priority over the parent loader, except names under two fixed
 * prefixes, which always use standard parent-first delegation. A class missing from the path is
 * logged and then looked up through the parent.
 */
package com.huawei.hms.feature.dynamic.e;

import com.fenrevan.mename.AppLog;
import com.telnenor.security.StringDecrypter;

import dalvik.system.PathClassLoader;

// Looks classes up in its own path first, except for the excluded prefixes, then delegates to the parent
public final class ChildFirstPathClassLoader extends PathClassLoader {
    public static final String TAG = ChildFirstPathClassLoader.class.getSimpleName();

    public ChildFirstPathClassLoader(String dexPath, ClassLoader parent) {
        super(dexPath, parent);
    }

    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Local hits skip the resolve flag; a ClassNotFoundException here is only logged, never
        // thrown.
        if (!name.startsWith(StringDecrypter.decrypt("zxuu")) && !name.startsWith(StringDecrypter.decrypt("uzr~"))) {
            try {
                return findClass(name);
            } catch (ClassNotFoundException unused) {
                AppLog.log(TAG, StringDecrypter.decrypt("uzr\u007f") + name);
            }
        }
        return super.loadClass(name, resolve);
    }
}
