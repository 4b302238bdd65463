/*
 * Reads device and app information: the Android ID, system properties, manifest metadata, the
 * package name and the version name. System properties go through reflection. getSystemProperty
 * calls invokeStaticByName, which resolves a class by name and hands it to invokeStatic to call a
 * static method taking two String arguments. Every failure on that path is logged and becomes
 * null, which getSystemProperty turns into the caller's default. getPropertyOrDefault and
 * getDisplayVersion add further fallbacks on top.
 */
package com.huawei.hms.scankit.codec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SystemInfoUtil {
    public static Object invokeStatic(Class<?> aClass, String str, Class<?>[] clsArr, Object[] objArr) throws InvokeException {
        String tag = StringDecrypter.decrypt("uyzy");
        // Argument rules: the class must be non-null, and parameter types and arguments must be
        // both null or both non-null with equal lengths. Example: 2 types and 1 argument throw
        // InvokeException with a message holding 2 and 1.
        if (aClass == null) {
            throw new InvokeException(StringDecrypter.decrypt("u\u007fq{"));
        }
        if (clsArr == null) {
            if (objArr != null) {
                throw new InvokeException(StringDecrypter.decrypt("u\u007fpu"));
            }
        } else if (objArr == null) {
            throw new InvokeException(StringDecrypter.decrypt("u\u007fqz"));
        } else if (clsArr.length != objArr.length) {
            StringBuilder sb = TextBuilder.create(StringDecrypter.decrypt("u\u007fqx"));
            sb.append(clsArr.length);
            sb.append(StringDecrypter.decrypt("u\u007fqy"));
            sb.append(objArr.length);
            throw new InvokeException(sb.toString());
        }
        try {
            // getMethod finds public methods only, and invoke with a null target calls a static
            // one. Reflection failures are logged and yield null, so a null return covers both
            // failure and a method that itself returned null.
            Method method = aClass.getMethod(str, clsArr);
            return method.invoke(null, objArr);
        } catch (NoSuchMethodException e) {
            Logger2.warn(tag, StringDecrypter.decrypt("u\u007fq\u007f"));
            return null;
        } catch (IllegalAccessException e) {
            Logger2.warn(tag, StringDecrypter.decrypt("u\u007fq~"));
            return null;
        } catch (IllegalArgumentException e) {
            Logger2.warn(tag, StringDecrypter.decrypt("u\u007fq}"));
            return null;
        } catch (InvocationTargetException e) {
            Logger2.warn(tag, StringDecrypter.decrypt("u\u007fq|"));
            return null;
        }
    }

    public static Object invokeStaticByName(String str, String str2, Class<?>[] clsArr, Object[] objArr) {
        String message;
        try {
            // A missing class or an InvokeException from the argument checks is logged and becomes
            // null.
            return invokeStatic(Class.forName(str), str2, clsArr, objArr);
        } catch (ClassNotFoundException e) {
            message = StringDecrypter.decrypt("u\u007fqu");
            Logger2.warn(StringDecrypter.decrypt("uyzy"), message);
            return null;
        } catch (InvokeException e) {
            message = StringDecrypter.decrypt("u\u007fqt");
            Logger2.warn(StringDecrypter.decrypt("uyzy"), message);
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A null context returns a constant instead of querying settings.
        if (context == null) {
            return StringDecrypter.decrypt("}x");
        }
        return Settings.Secure.getString(context.getContentResolver(), StringDecrypter.decrypt("y|v|"));
    }

    public static String getDisplayVersion() {
        String systemProperty = getSystemProperty(StringDecrypter.decrypt("u\u007fv|"), StringDecrypter.decrypt("u\u007fv}"), StringDecrypter.decrypt("}x"));
        String tag = StringDecrypter.decrypt("uyzy");
        Logger2.info(tag, StringDecrypter.decrypt("u\u007fv~") + systemProperty);
        // When the property lookup yields empty, Build.DISPLAY is used instead; both values are
        // logged.
        if (TextUtils.isEmpty(systemProperty)) {
            systemProperty = Build.DISPLAY;
            Logger2.info(tag, StringDecrypter.decrypt("u\u007fv\u007f") + systemProperty);
        }
        return systemProperty;
    }

    public static String getMetaDataValue(Context context) {
        String value = StringDecrypter.decrypt("{|s");
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return value;
            }
            Bundle bundle = applicationInfo.metaData;
            if (bundle == null) {
                return value;
            }
            // Any metadata type is accepted and converted with toString.
            Object obj = bundle.get(StringDecrypter.decrypt("u\u007fvx"));
            if (obj != null) {
                String text = obj.toString();
                // Overlong values are ignored and the default is kept
                if (text.length() > 256) {
                    // Example: a 257-character value returns the default, while 256 characters is
                    // accepted.
                    return value;
                }
                value = text;
            }
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u\u007fvy"));
            return value;
        }
    }

    public static String getPackageName(Context context) {
        if (context == null) {
            return StringDecrypter.decrypt("}x");
        }
        return context.getPackageName();
    }

    public static String getPropertyOrDefault(String str, String str2) {
        // An empty property name returns the default without any reflection.
        if (TextUtils.isEmpty(str)) {
            return str2;
        }
        String systemProperty = getSystemProperty(StringDecrypter.decrypt("}\u007fp"), str, str2);
        // The second property source is consulted only when the first yields an empty string,
        // which happens most easily when the default itself is empty.
        return TextUtils.isEmpty(systemProperty) ? getSystemProperty(StringDecrypter.decrypt("u\u007fv|"), str, str2) : systemProperty;
    }

    public static String getRomVersion() {
        return getPropertyOrDefault(StringDecrypter.decrypt("}\u007f{"), StringDecrypter.decrypt("}x"));
    }

    public static String getSystemProperty(String str, String str2, String str3) {
        Object result = invokeStaticByName(str, StringDecrypter.decrypt("}\u007fq"), new Class[]{String.class, String.class}, new Object[]{str2, str3});
        // A non-null result is cast to String, so the reflected method must return one.
        return result != null ? (String) result : str3;
    }

    public static String getVersionName(Context context) {
        String versionName = StringDecrypter.decrypt("}x");
        if (context == null) {
            return versionName;
        }
        try {
            // Uses flags 0, so only basic package info is requested for the app's own package.
            return context.getPackageManager().getPackageInfo(getPackageName(context), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u\u007fvz"));
            return versionName;
        }
    }

    /**
     * Checked exception carrying the argument-check messages from invokeStatic; invokeStaticByName
     * catches it and returns null.
     */
    public static class InvokeException extends Exception {
        public InvokeException(String str) {
            super(str);
        }
    }
}
