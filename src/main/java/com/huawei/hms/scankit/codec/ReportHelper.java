/*
 * Static builders that gather values from AppContext, AppIdentity, AssetCache and Build into
 * request, event and header objects and a parameter map. getConfig refreshes AssetCache before
 * reading from it. The other methods copy their arguments and looked-up values into new objects.
 */
package com.huawei.hms.scankit.codec;

import android.os.Build;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.util.HashMap;
import java.util.Map;

public class ReportHelper {
    /**
     * Returns null when the refreshed digest is empty. Otherwise the config is built from the
     * cache's key.
     */
    public static ScanConfig2 getConfig(){
        final String TAG = StringDecrypter.decrypt("uyzy");
        Logger2.logDebug(TAG, StringDecrypter.decrypt("uxz|"));
        AssetCache.instance.refresh();
        if(TextUtils.isEmpty(AssetCache.instance.getDigest())){
            Logger2.logError(TAG, StringDecrypter.decrypt("u~v{"));
            return null;
        }
        return new ScanConfig2(AssetCache.instance.getKey());
    }

    public static FormatInfo createRequest(String deviceKey, String requestId) {
        FormatInfo req = new FormatInfo();
        req.setValue(AppIdentity.getInstance().getCachedValue(deviceKey, requestId));
        return req;
    }

    public static ScanInfoJson createEventRecord(String eventName, String category, String detail, String description){
        ScanInfoJson eventRecord = new ScanInfoJson();
        eventRecord.setName(eventName);
        eventRecord.setAppId(AppContext.getAppId());
        eventRecord.setCategory(category);
        eventRecord.setDescription(description);
        // The detail is wrapped between two fixed strings before it is stored.
        eventRecord.setDetail(new StringBuffer(StringDecrypter.decrypt("u~vx")).append(detail).append(StringDecrypter.decrypt("u~vy")).toString());
        return eventRecord;
    }

    public static ReportInfo createHeaderRecord(String deviceKey, String additionalKey, String source){
        ReportInfo headerRecord = new ReportInfo();
        headerRecord.setAppVersion(AppContext.getAppVersion());
        headerRecord.setChannel(AppContext.getChannel());
        headerRecord.setSource(source);
        // Arguments are passed as (additionalKey, deviceKey), the reverse of the parameter order
        // of this method.
        headerRecord.setDeviceKey(AppIdentity.getInstance().getValueForKey(additionalKey, deviceKey));
        return headerRecord;
    }

    /**
     * Puts seven values: the app id, SDK version, device model, PUAAID, deviceKey and two fixed
     * values. deviceKey is also logged before it is added.
     */
    public static Map<String, String> buildParams(String PUAAID, String deviceKey){
        Map<String, String> params = new HashMap<>();
        String appId = AppContext.getAppId();
        params.put(StringDecrypter.decrypt("u\u007fuu"), appId);
        String sdkVer = AppContext.getSdkVersion();
        params.put(StringDecrypter.decrypt("u~vt"), sdkVer);
        params.put(StringDecrypter.decrypt("u~vu"), StringDecrypter.decrypt("u~ry"));
        params.put(StringDecrypter.decrypt("u~w|"), StringDecrypter.decrypt("}{sy\u007f"));
        String model = Build.MODEL;
        params.put(StringDecrypter.decrypt("u~w}"), model);
        params.put(StringDecrypter.decrypt("u~q|"), PUAAID);
        Logger2.logFormatted(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~w~"), new Object[]{deviceKey});
        params.put(StringDecrypter.decrypt("u~w\u007f"), deviceKey);
        return params;
    }
}
