/*
 * Reads device identifiers for reporting: a hardware serial, the IMEI, the network operator's MCC
 * and MNC codes, and a string returned by a static method found through reflection.
 * getBuildSerial, getImei and getMccMnc first ask StorageUtil.isPermissionDenied about the same
 * permission constant. When the context is null, that permission is missing or the platform
 * refuses access, they return a default string instead of throwing. getSerialNumber prefers
 * Build.SERIAL and falls back to getBuildSerial.
 */
package com.huawei.hms.scankit.codec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Pair;

import com.telnenor.security.StringDecrypter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceInfo3 extends SystemInfoUtil {

    public static String getBuildSerial(Context context) {
        Logger2.debug(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("}{vxy"));
        // Kept as the result when the context is null, the permission is denied, the SDK is below
        // 26 or getSerial throws SecurityException.
        String sysSerial = StringDecrypter.decrypt("}x");
        if (context == null) {
            return sysSerial;
        }
        if (StorageUtil.isPermissionDenied(context, StringDecrypter.decrypt("u}r\u007f"))) {
            return sysSerial;
        }

        try {
            // Build.getSerial exists from API 26; on older releases the default is returned
            // unchanged.
            if (Build.VERSION.SDK_INT >= 26) {
                sysSerial = Build.getSerial();
            }
        } catch (SecurityException e) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("}{vxx"));
        }
        return sysSerial;
    }

    public static String getSerialNumber(Context context) {
        String serial = Build.SERIAL;
        // Build.SERIAL is used only when it is non-empty and not equal, ignoring case, to a
        // rejected constant; otherwise getBuildSerial decides.
        if (!TextUtils.isEmpty(serial) && !serial.equalsIgnoreCase(StringDecrypter.decrypt("}~u{"))) {
            return serial;
        }
        return getBuildSerial(context);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        // isPermissionDenied also returns true for a null context, so context is non-null in the
        // else branch.
        if (StorageUtil.isPermissionDenied(context, StringDecrypter.decrypt("u}r\u007f"))) {
            return StringDecrypter.decrypt("}x");
        } else {
            String imei = StringDecrypter.decrypt("}x");

            try {
                TelephonyManager telMgr = (TelephonyManager)context.getSystemService(StringDecrypter.decrypt("~zr"));
                if (telMgr != null) {
                    // getDeviceId may throw SecurityException; the catch logs it and the default
                    // stays as the result.
                    imei = telMgr.getDeviceId();
                }
            } catch (SecurityException e) {
                Logger2.error(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("}{vxz"));
            }

            return imei;
        }
    }

    public static Pair<String, String> getMccMnc(Context context) {
        if (StorageUtil.isPermissionDenied(context, StringDecrypter.decrypt("u}r\u007f"))) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u}rx"));
            return new Pair<>(StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"));
        } else {
            TelephonyManager telphoneMgr = (TelephonyManager)context.getSystemService(StringDecrypter.decrypt("~zr"));
            if (telphoneMgr == null) {
                return new Pair<>(StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"));
            } else if (telphoneMgr.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return new Pair<>(StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"));
            } else {
                String numeric = telphoneMgr.getNetworkOperator();
                // An empty operator string, or one equal to a rejected constant, gives the default
                // pair.
                if (!TextUtils.isEmpty(numeric) && !TextUtils.equals(numeric, StringDecrypter.decrypt("\u007fzp~"))) {
                    // Splits after the third character: "310260" gives mcc "310" and mnc "260"; a
                    // string of three characters or fewer gives the default pair.
                    if (numeric.length() > 3) {
                        String mcc = numeric.substring(0, 3);
                        String mnc = numeric.substring(3);
                        return new Pair<>(mcc, mnc);
                    } else {
                        return new Pair<>(StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"));
                    }
                } else {
                    return new Pair<>(StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"));
                }
            }
        }
    }

    public static String readSystemProperty() {
        String TAG = StringDecrypter.decrypt("uyzy");
        String sysSerial = StringDecrypter.decrypt("}x");
        String tag = StringDecrypter.decrypt("u~{x");
        String method = StringDecrypter.decrypt("u~{y");
        String msg = StringDecrypter.decrypt("u~{z");
        String level;
        // Looks up a class by name and invokes its static no-argument method
        try {
            Class<?> c = Class.forName(tag);
            Method get = c.getMethod(method);
            // Invoking with a null target works only for a static method, and the result is cast
            // to String.
            sysSerial = (String) get.invoke((Object) null);
            Logger2.info(TAG, msg);
            return sysSerial;
        } catch (ClassNotFoundException e) {
            level = StringDecrypter.decrypt("u}r~");
        } catch (AndroidRuntimeException e) {
            level = StringDecrypter.decrypt("u}r}");
        } catch (NoSuchMethodException e) {
            level = StringDecrypter.decrypt("u}r|");
        } catch (IllegalAccessException e) {
            level = StringDecrypter.decrypt("u~{u");
        } catch (IllegalArgumentException e) {
            level = StringDecrypter.decrypt("u~{t");
        } catch (InvocationTargetException e) {
            level = StringDecrypter.decrypt("u~{{");
        }

        // Reached only after a failure, since a successful call returns inside the try.
        Logger2.warn(TAG, level);
        return sysSerial;
    }
}
