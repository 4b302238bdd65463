/*
 * Reports platform traits and caches most of them in static atomic holders, each of which stays
 * null until its first computation. getPlatformLevel reads a static int field by reflection,
 * trying a second class if the first is missing. If that yields zero or less, it parses a system
 * property instead. getRomType combines Build.MANUFACTURER with that level into a small type code,
 * with -1 meaning no match. isSupportedDevice reduces the code to whether it differs from -1. The
 * shown code never resets the caches, so the first answer is returned on every later call.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkInfo {
    /**
     * A null holder means the value has not been computed yet. Once set, the holder is replaced,
     * never updated.
     */
    public static AtomicInteger cachedPlatformLevel;
    public static AtomicInteger cachedRomType;
    public static AtomicBoolean cachedSupported;
    public static AtomicBoolean cachedSpecialDevice;
    public static AtomicBoolean cachedPropertyPresent;

    /**
     * Not cached: every call reads and logs the display version again.
     */
    public static String getPlatformName() {
        String platformName = SystemProperties.getDisplayVersion();
        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vz|") + platformName);
        return platformName;
    }

    public static int getPlatformLevel() {
        if (cachedPlatformLevel != null) {
            return cachedPlatformLevel.get();
        }
        // A default of 0 makes a level of zero or less mean "not found by reflection", which
        // triggers the property lookup.
        int level = readIntField(0);
        if (level <= 0) {
            try {
                String propertyValue = SystemProperties.getSystemProperty(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~u"),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~w"));
                // If parsing fails, the error is logged and the reflected value (zero or less) is
                // kept. That value is still cached, so the lookup is not retried.
                level = Integer.parseInt(propertyValue);
            } catch (NumberFormatException ignored) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzr"));
            }
        }

        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~v{{") + level);
        AtomicInteger newLevel = new AtomicInteger(level);
        cachedPlatformLevel = newLevel;
        return newLevel.get();
    }

    /**
     * Returns -1 unless a branch below assigns a code. The result is cached after the first
     * computation.
     */
    public static int getRomType() {
        if (cachedRomType != null) {
            return cachedRomType.get();
        }
        int type = -1;
        String manufacturer = Build.MANUFACTURER;
        int level = getPlatformLevel();
        // The manufacturer comparison is case-sensitive.
        if (manufacturer.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~svu"))) {
            // Levels 1 to 25 give 1. Level 26 or any level of 29 and above gives 2, or 6 from 32
            // upward. Levels 27 and 28, and any level of zero or less, stay at -1.
            if (level > 0 && level <= 25) {
                type = 1;
            }
            if (level == 26 || level >= 29) {
                type = (level >= 32) ? 6 : 2;
            }
        } else if (manufacturer.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~svt"))) {
            // A level of 27 or more gives 3, levels 1 to 26 give 1, and zero or less stays -1.
            type = (level >= 27) ? 3 : ((level > 0) ? 1 : type);
        } else {
            // For any other manufacturer, only a level of 27 or more gives a code: 4 when
            // isPropertyEqual holds and 5 otherwise.
            if (level >= 27) {
                type = (isPropertyEqual() ? 4 : 5);
            }
        }
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~v{z") + type);
        cachedRomType = new AtomicInteger(type);
        return cachedRomType.get();
    }

    /**
     * Looks up a public static field by name and returns it only if it is a boxed Integer; any
     * other value leaves the default. A missing class switches to readIntFieldFallback, and every
     * other failure is logged and returns the default.
     */
    public static int readIntField(int defaultValue) {
        int result = defaultValue;
        try {
            Class<?> targetClass = Class.forName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yvz{"));
            Field intField = targetClass.getField(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yvzz"));
            AccessibleObject.setAccessible(new Field[]{intField}, true);
            // For a static field, Field.get ignores its receiver argument, so passing the Class
            // object works.
            Object intObj = intField.get(targetClass);
            if ((intObj != null) && (intObj instanceof Integer)) {
                result = (Integer) intObj;
            }
        } catch (ClassNotFoundException ignored) {
            // 找不到类时改用另一个类读取同名字段
            result = readIntFieldFallback(defaultValue);
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~v{}"));
        } catch (NoSuchFieldException ignored) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~v{~"));
        } catch (IllegalAccessException ignored) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~v{\u007f"));
        } catch (ClassCastException ignored) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~v{x"));
        } catch (Exception ignored) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~v{y"));
        }
        return result;
    }

    /**
     * Reads the same field name from a second class. Any failure here is logged and returns the
     * default, with no further fallback.
     */
    public static int readIntFieldFallback(int defaultValue) {
        int result = defaultValue;
        try {
            Class<?> targetClass = Class.forName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~v{|"));
            Field intField = targetClass.getField((mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yvzz")));

            AccessibleObject.setAccessible(new Field[]{intField}, true);
            Object intObj = intField.get(targetClass);
            if ((intObj != null) && (intObj instanceof Integer)) {
                result = (Integer) intObj;
            }
        } catch (ClassNotFoundException ignored) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vty"));
        } catch (NoSuchFieldException ignored) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vtz"));
        } catch (IllegalAccessException ignored) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vt{"));
        } catch (ClassCastException ignored) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~v{r"));
        } catch (Exception ignored) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~v{s"));
        }
        return result;
    }

    /**
     * Compares the device model with a fixed string, ignoring case, and caches the result.
     */
    public static boolean isSpecialDevice() {
        if (cachedSpecialDevice != null) {
            return cachedSpecialDevice.get();
        }
        String deviceName = SystemProperties.getModel();
        boolean isMatch = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tywy").equalsIgnoreCase(deviceName);
        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vtx") + isMatch);
        cachedSpecialDevice = new AtomicBoolean(isMatch);
        return cachedSpecialDevice.get();
    }

    public static boolean hasPropertyValue() {
        if (cachedPropertyPresent != null) {
            return cachedPropertyPresent.get();
        }
        String propertyValue = SystemProperties.getSystemProperty(
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vt\u007f"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vt~") + propertyValue);
        // TextUtils.isEmpty is true for both null and "", so either one counts as absent.
        boolean hasValue = !TextUtils.isEmpty(propertyValue);
        cachedPropertyPresent = new AtomicBoolean(hasValue);
        return cachedPropertyPresent.get();
    }

    /**
     * Logs on every call, including calls answered from the cache.
     */
    public static boolean isSupportedDevice() {
        if (cachedSupported != null) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vt}") + cachedSupported.get());
            return cachedSupported.get();
        }
        // Supported exactly when getRomType found a code, which also fills the type and level
        // caches.
        boolean isSupported = getRomType() != -1;
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vzs"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vt}") + isSupported);
        cachedSupported = new AtomicBoolean(isSupported);
        return cachedSupported.get();
    }

    /**
     * Not cached, so the property is read on every call. It is called from getRomType only for
     * manufacturers that match neither fixed string. TextUtils.equals treats a null on either side
     * without throwing.
     */
    public static boolean isPropertyEqual() {
        String propertyValue = SystemProperties.getSystemProperty(
                (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vt|")),
                (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")));
        return TextUtils.equals(propertyValue, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ftu"));
    }
}
