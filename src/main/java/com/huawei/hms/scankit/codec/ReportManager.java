/*
 * A shared, lazily created instance that queues reporting work on SerialExecutor.tertiaryExecutor.
 * initialize must run first: it stores the Context that submitTask and reportWithType read, and it
 * compares the app version with the one saved in SharedPreferences, submitting an upload when it
 * changed. reportEvent queues one ReportTask per event, and submitTask queues an UploadTask.
 * reportThrottled allows a submission for an (appId, subKey) only if more than 30 seconds have
 * passed since the stored timestamp.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;
import android.text.TextUtils;
import com.huawei.hms.scankit.p.ScanOptionsAccessor;
import com.telnenor.security.StringDecrypter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// Event submission/report interface, implemented as a singleton
public class ReportManager {
    public static ReportManager instance;

    public static Map<String, Long> lastReportTimes = new HashMap<>();
    public Context context;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        this.context = context;
        syncIdentifier(context);
        CacheHolder.getInstance().getConfig().setRomVersion(SystemInfoUtil.getRomVersion());
    }

    private void syncIdentifier(Context context) {
        String versionName = SystemInfoUtil.getVersionName(context);
        AppContext.setVersion(versionName);
        // The stored version is read and written only once the user is unlocked; otherwise the
        // comparison is skipped and only a log line is written.
        if (UserUnlockChecker.instance.isUserUnlocked()) {
            String spOldIdentifier = SpUtils.getString(context, StringDecrypter.decrypt("uy{\u007f"), StringDecrypter.decrypt("uy{x"), StringDecrypter.decrypt("}x"));
            // The current version is saved before the comparison, so the next start compares
            // against this run's version, while the previous value stays in spOldIdentifier.
            SpUtils.putString(context, StringDecrypter.decrypt("uy{\u007f"), StringDecrypter.decrypt("uy{x"), versionName);
            AppContext.setPreviousVersion(spOldIdentifier);
            // An empty stored value, as on a first run, returns without submitting anything.
            if (TextUtils.isEmpty(spOldIdentifier)) {
                Logger2.info(StringDecrypter.decrypt("}{st}"), StringDecrypter.decrypt("uy{y"));
                return;
            }
            if (!spOldIdentifier.equals(versionName)) {
                Logger2.info(StringDecrypter.decrypt("}{st}"), StringDecrypter.decrypt("uy{z"));
                // On a version change, the previous version is passed as the channel argument of
                // the submitted upload.
                ReportManager.getInstance().submitTask(StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("uy{{"), spOldIdentifier);
            }
        } else {
            Logger2.info(StringDecrypter.decrypt("}{st}"), StringDecrypter.decrypt("uy{t"));
        }
    }

    public void submitTask(String appId, String subKey, String channel) {
        // When auto-retry is set for this key, the upload is queued only if the current network
        // type equals one specific value; any other type returns early with nothing queued.
        if (ScanOptionsAccessor.isAutoRetry(appId, subKey)) {
            String networkType = NetworkTypeUtil.getNetworkType(this.context);
            if (!StringDecrypter.decrypt("~|tx").equals(networkType)) {
                Logger2.info(StringDecrypter.decrypt("}{st}"), StringDecrypter.decrypt("uy{}") + networkType);
                return;
            }
        }
        UploadTask uploadTask = new UploadTask(appId, subKey, channel);
        SerialExecutor.tertiaryExecutor.submit(uploadTask);
    }

    public void reportWithType(String appId, int type) {
        // Without a Context from initialize, nothing is submitted.
        if (this.context == null) {
            Logger2.warn(StringDecrypter.decrypt("}{st}"), StringDecrypter.decrypt("uyzz"));
            return;
        }
        Logger2.info(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("uyz{"));
        String subKey = StringUtils2.describeCode(type);
        String channel = AppContext.getChannel();
        submitTask(appId, subKey, channel);
    }

    public void reportEvent(String appId, int typeCode, String name, JSONObject json) {
        long eventTime = System.currentTimeMillis();
        long timestamp;
        // For type code 2, the time is normalized by normalizeDate with a fixed pattern; every
        // other code keeps the raw millisecond time.
        if (2 == typeCode) {
            timestamp = StringUtils2.normalizeDate(StringDecrypter.decrypt("{xpt"), eventTime);
        } else {
            timestamp = eventTime;
        }

        String type = StringUtils2.describeCode(typeCode);
        ReportTask reportTask = new ReportTask(name, json, appId, type, timestamp);
        SerialExecutor.tertiaryExecutor.submit(reportTask);
    }

    public void reportThrottled(String appId, String subKey) {
        // Throttling applies only when isVerbose holds for the key; otherwise the call just logs
        // and returns.
        if (ScanOptionsAccessor.isVerbose(appId, subKey)) {
            long lastReport = ScanOptionsAccessor.getTimestamp(appId, subKey);
            long currentTime = System.currentTimeMillis();
            long interval = currentTime - lastReport;
            // Reported more than 30 seconds before last time
            if (interval > 30000) {
                Logger2.debug(StringDecrypter.decrypt("}{st}"),
                        StringDecrypter.decrypt("uyzt"));
                // The timestamp is stored before submitting, so a second call within 30 seconds is
                // rejected even while the first upload is still queued.
                ScanOptionsAccessor.setTimestamp(appId, subKey, currentTime);
                String channel = AppContext.getChannel();
                submitTask(appId, subKey, channel);
            } else {
                Logger2.warn(StringDecrypter.decrypt("}{st}"),
                        StringDecrypter.decrypt("uyzu"));
            }
        } else {
            Logger2.info(StringDecrypter.decrypt("}{st}"), StringDecrypter.decrypt("uy{|") + appId);
        }
    }
}
