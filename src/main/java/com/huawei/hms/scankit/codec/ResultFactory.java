/*
 * Assembles a ScanConfig2 report: a base config from ReportHelper.getConfig is filled with a scan
 * record, format info, report detail, a theme alias and the caller's report data list.
 * createRecord adds a timestamp and a Cipher2-encrypted string built from the package name, a UUID
 * and that same time. createFormat and createDetail take identity values from the AppIdentity
 * singleton and settings from ScanOptionsAccessor. createExtras merges optional extras over base
 * parameters.
 */
package com.huawei.hms.scankit.codec;

import android.util.Pair;
import com.huawei.hms.scankit.p.ScanOptionsAccessor;
import com.telnenor.security.StringDecrypter;

import java.util.List;
import java.util.Map;

public class ResultFactory extends ReportHelper {
    public static ScanConfig2 createResult(List<ReportData> list, String creat, String appId, String deviceId, String model) {
        Logger2.info(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("uxz|"));
        // A null base config stops the build and null is returned, so callers must handle null.
        ScanConfig2 result = ReportHelper.getConfig();
        if (result == null) {
            return null;
        } else {
            // Arguments are passed by position, not by name: createRecord receives the asset
            // digest as deviceModel, creat as deviceName and appId as appId.
            result.setScanInfo(ResultFactory.createRecord(AssetCache.instance.getDigest(), creat, appId, deviceId));
            result.setFormatInfo(ResultFactory.createFormat(creat, appId));
            // Here appId fills the packageName parameter and creat the appId parameter of
            // createDetail.
            result.setReportInfo(ResultFactory.createDetail(appId, creat, model));
            result.setAlias(ScanOptionsAccessor.getTheme(creat, appId));
            result.setReportData(list);
            return result;
        }
    }

    public static ScanInfoJson createRecord(String deviceModel, String deviceName, String appId, String uuid) {
        ScanInfoJson result = createEventRecord(deviceModel, deviceName, appId, uuid);
        // The cache flag from ScanOptionsAccessor for these two arguments is passed to
        // getOrCreateUuid.
        String identity = AppIdentity.getInstance().getOrCreateUuid(ScanOptionsAccessor.isCacheEnabled(deviceName, appId));
        long time = System.currentTimeMillis();
        String pack = AppContext.getPackageName();
        // Plain concatenation with no separator: package "a.b", identity "u1" and time 1000 give
        // "a.bu11000". The same time is also stored unencrypted as the timestamp.
        String data = pack + identity + time;
        String extra = Cipher2.getInstance().encrypt(data);
        result.setTimestamp(String.valueOf(time));
        result.setExtra(extra);
        return result;
    }

    public static ReportInfo createDetail(String packageName, String appId, String uuid) {
        ReportInfo result = createHeaderRecord(packageName, appId, uuid);
        Pair<String, String> info = AppIdentity.getInstance().getAppIdentity(appId, packageName);
        // info.first becomes the SDK version and info.second the package name.
        result.setSdkVersion(info.first);
        result.setPackageName(info.second);
        String display = SystemInfoUtil.getDisplayVersion();
        // The display version string is stored in the appId field.
        result.setAppId(display);
        String identity = AppIdentity.getInstance().getDecryptedValue(appId, packageName);
        result.setIdentity(identity);
        return result;
    }

    public static FormatInfo createFormat(String deviceId, String appType) {
        FormatInfo result = createRequest(deviceId, appType);
        DecodeStatus info = AppIdentity.getInstance().buildRequest(deviceId, appType);
        String identity = AppIdentity.getInstance().getOrCreateUuid(ScanOptionsAccessor.isCacheEnabled(deviceId, appType));
        result.setIdentity(identity);
        String value = ScanOptionsAccessor.getAppId(deviceId, appType);
        result.setValue(value);
        String encryptedName = AppIdentity.getInstance().getEncryptedValue(deviceId, appType);
        result.setEncryptedValue(encryptedName);
        // Only the slot matching the request type receives info's value; any other type leaves all
        // three slots unset.
        switch (info.getType()) {
            case PRIMARY:
                result.setPrimaryValue(info.getValue());
                break;
            case SECONDARY:
                result.setSecondaryValue(info.getValue());
                break;
            case TERTIARY:
                result.setTertiaryValue(info.getValue());
                break;
            default:
                break;
        }

        return result;
    }

    public static Map<String, String> createExtras(String identity, String version, String appId) {
        // First build params
        Map<String, String> result = buildParams(identity, appId);
        Map<String, String> extra = ScanOptionsAccessor.getExtras(identity, version);
        // Merge the extra entries when present
        if (extra == null) {
            // A null extras map leaves the base params unchanged.
            return result;
        } else {
            // putAll lets an extra entry overwrite a base param that has the same key.
            result.putAll(extra);
            return result;
        }
    }
}
