/*
 * Resolves a string value for a pair of keys. It prefers a value from NetworkConfigAccessor or
 * ScanOptionsAccessor and otherwise falls back to a device-derived value cached in CacheHolder's
 * config. getValueForKey sends four recognised keys to getCachedDeviceValue, and logs and returns
 * a constant for any other key. The fallbacks fill their cache once: getFallbackValue looks up the
 * Android ID only while AppContext's cached copy is empty, and getCachedDeviceValue reads manifest
 * metadata only while the config's link is empty.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;
import android.text.TextUtils;
import com.huawei.hms.scankit.p.NetworkConfigAccessor;
import com.huawei.hms.scankit.p.ScanOptionsAccessor;
import com.telnenor.security.StringDecrypter;

public abstract class DeviceValueUtil {
    public static String getFallbackValue(Context context, String str, String str2) {
        // When compression is not enabled for this key pair, a fixed constant is returned and
        // neither the settings lookup nor the cache is touched.
        if (!NetworkConfigAccessor.isCompressEnabled(str, str2)) {
            return StringDecrypter.decrypt("}x");
        }
        // The settings lookup runs only while the cached ID is empty, so later calls skip it; the
        // result is stored through the config's setFooter before the cached value is read back.
        if (TextUtils.isEmpty(AppContext.getCachedAndroidId())) {
            String androidId = SystemInfoUtil.getAndroidId(context);
            CacheHolder.getInstance().getConfig().setFooter(androidId);
        }
        return AppContext.getCachedAndroidId();
    }

    public static String getCachedValue(Context context, String str, String str2) {
        // A non-empty app key wins; otherwise the miss is logged and resolution drops to
        // getFallbackValue, which applies its own compression check.
        if (!TextUtils.isEmpty(NetworkConfigAccessor.getAppKey(str, str2))) {
            return NetworkConfigAccessor.getAppKey(str, str2);
        }
        Logger2.info(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("ux{z"));
        return getFallbackValue(context, str, str2);
    }

    public static String getCachedDeviceValue(Context context, String str, String str2) {
        if (!TextUtils.isEmpty(ScanOptionsAccessor.getDeviceId(str, str2))) {
            return ScanOptionsAccessor.getDeviceId(str, str2);
        }
        ScanConfig config = CacheHolder.getInstance().getConfig();
        if (TextUtils.isEmpty(config.getLink())) {
            String metaDataValue = SystemInfoUtil.getMetaDataValue(context);
            // The metadata value must pass checkLength with a limit of 256, or a constant replaces
            // it; either way it is cached in the config so later calls reuse it.
            if (!ParamFormatter.checkLength(StringDecrypter.decrypt("xysy"), metaDataValue, 256)) {
                metaDataValue = StringDecrypter.decrypt("}x");
            }
            config.setLink(metaDataValue);
        }
        return config.getLink();
    }

    public static String getValueForKey(Context context, String str, String str2) {
        // All four recognised keys take the same path; str2 must be non-null because equals is
        // called on it.
        if (str2.equals(StringDecrypter.decrypt("uy{u"))) {
            return getCachedDeviceValue(context, str, str2);
        }
        if (str2.equals(StringDecrypter.decrypt("uxr|"))) {
            return getCachedDeviceValue(context, str, str2);
        }
        if (str2.equals(StringDecrypter.decrypt("uxuy"))) {
            return getCachedDeviceValue(context, str, str2);
        }
        if (str2.equals(StringDecrypter.decrypt("uxuz"))) {
            return getCachedDeviceValue(context, str, str2);
        }
        String message = StringDecrypter.decrypt("ux{{") + str2;
        Logger2.warn(StringDecrypter.decrypt("uyzy"), message);
        return StringDecrypter.decrypt("}x");
    }
}
