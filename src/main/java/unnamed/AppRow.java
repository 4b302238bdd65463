package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The stored row of an app (the event store's app table): its ids, version, the index and time
 * bounds of its last upload bundle, its daily event counts, config fetch times and switches. Each
 * setter notes a change, so the pipeline writes the row back only when something changed
 * ({@link #hasChanges()}); {@link #finish()} clears that note once the row is loaded.
 */
public final class AppRow {
    public final MeasurementManager manager;
    public final String appId;
    public boolean changed;
    /** Column 0: the app instance id. */
    public String appInstanceId;
    /** Column 1. */
    public String gmpAppId;
    /** Column 2: the hash of the resettable device id. */
    public String resettableId;
    /** Column 3: index of the last upload bundle. */
    public long sequence;
    /** Column 4. */
    public long lastBundleStartTime;
    /** Column 5. */
    public long lastBundleEndTime;
    /** Column 6: the version name. */
    public String appVersion;
    /** Column 7: the installer package. */
    public String appStore;
    /** Column 8: the measurement library version. */
    public long gmpVersion;
    /** Column 9. */
    public long certificateHash;
    /** Column 10 (NULL reads as true). */
    public boolean measurementEnabled;
    /** Column 11: the day the daily counts below belong to. */
    public long day;
    /** Column 12. */
    public long dailyPublicEventsCount;
    /** Column 13. */
    public long dailyEventsCount;
    /** Column 14. */
    public long dailyConversionsCount;
    /** Column 15: the last config fetch. */
    public long lastFetchedTime;
    /** Column 16: the last failed config fetch. */
    public long lastFetchFailedTime;
    /** Column 17 (NULL reads as Integer.MIN_VALUE). */
    public long appVersionCode;
    /** Column 18: the instance id of the app's id service. */
    public String instanceId;
    /** Column 19. */
    public long dailyErrorEventsCount;
    /** Column 20. */
    public long dailyRealtimeEventsCount;
    /** Column 21: the health monitor sample. */
    public String monitoringSample;
    /** Column 22: no longer used, always stored as 0. */
    public long androidId;
    /** Column 23 (NULL reads as true). */
    public boolean adIdReportingEnabled;
    /** Column 24. */
    public String admobAppId;
    /** Column 25: the version of the measurement module (NULL reads as 0). */
    public long dynamiteVersion;
    /** Column 26: the safelisted event names. */
    public List allowedEvents;
    /** Column 28: the session stitching token. */
    public String stitchingToken;
    /** Whether the app lets the device id be collected. */
    public boolean deviceIdCollectionEnabled;
    /** The app's ad personalization switch, null when not set. */
    public Boolean adPersonalizationAllowed;
    /** The app's target OS version. */
    public long minVersion;

    public AppRow(MeasurementManager manager, String appId) {
        LooperAwarePreconditions.requireNonNull(manager);
        LooperAwarePreconditions.checkNotEmpty(appId);
        this.manager = manager;
        this.appId = appId;
        this.measurementEnabled = true;
        this.adIdReportingEnabled = true;
    }

    public final String getAppId() {
        return appId;
    }

    /** True when a setter changed a value since the row was loaded or made. */
    public final boolean hasChanges() {
        return changed;
    }

    /** Marks the row as just loaded: nothing changed yet. */
    public final void finish() {
        changed = false;
    }

    /** Advances the upload bundle index; past Integer.MAX_VALUE it starts again at 0. */
    public final void incrementSequence() {
        long next = sequence + 1;
        if (next > Integer.MAX_VALUE) {
            manager.getLogger().warn().log("Bundle index overflow. appId", LogUtils.format(appId));
            next = 0L;
        }
        changed = true;
        sequence = next;
    }

    public final String getAppInstanceId() {
        return appInstanceId;
    }

    public final void setAppInstanceId(String value) {
        changed |= !Objects.equals(appInstanceId, value);
        appInstanceId = value;
    }

    public final String getGmpAppId() {
        return gmpAppId;
    }

    public final void setGmpAppId(String value) {
        changed |= !Objects.equals(gmpAppId, value);
        gmpAppId = value;
    }

    public final String getResettableId() {
        return resettableId;
    }

    public final void setResettableId(String value) {
        changed |= !Objects.equals(resettableId, value);
        resettableId = value;
    }

    public final long getSequence() {
        return sequence;
    }

    public final void setSequence(long value) {
        changed |= sequence != value;
        sequence = value;
    }

    public final long getLastBundleStartTime() {
        return lastBundleStartTime;
    }

    public final void setLastBundleStartTime(long value) {
        changed |= lastBundleStartTime != value;
        lastBundleStartTime = value;
    }

    public final long getLastBundleEndTime() {
        return lastBundleEndTime;
    }

    public final void setLastBundleEndTime(long value) {
        changed |= lastBundleEndTime != value;
        lastBundleEndTime = value;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final void setAppVersion(String value) {
        changed |= !Objects.equals(appVersion, value);
        appVersion = value;
    }

    public final String getAppStore() {
        return appStore;
    }

    public final void setAppStore(String value) {
        changed |= !Objects.equals(appStore, value);
        appStore = value;
    }

    public final long getGmpVersion() {
        return gmpVersion;
    }

    public final void setGmpVersion(long value) {
        changed |= gmpVersion != value;
        gmpVersion = value;
    }

    public final long getCertificateHash() {
        return certificateHash;
    }

    public final void setCertificateHash(long value) {
        changed |= certificateHash != value;
        certificateHash = value;
    }

    public final boolean isMeasurementEnabled() {
        return measurementEnabled;
    }

    public final void setMeasurementEnabled(boolean value) {
        changed |= measurementEnabled != value;
        measurementEnabled = value;
    }

    public final long getDay() {
        return day;
    }

    public final void setDay(long value) {
        changed |= day != value;
        day = value;
    }

    public final long getDailyPublicEventsCount() {
        return dailyPublicEventsCount;
    }

    public final void setDailyPublicEventsCount(long value) {
        changed |= dailyPublicEventsCount != value;
        dailyPublicEventsCount = value;
    }

    public final long getDailyEventsCount() {
        return dailyEventsCount;
    }

    public final void setDailyEventsCount(long value) {
        changed |= dailyEventsCount != value;
        dailyEventsCount = value;
    }

    public final long getDailyConversionsCount() {
        return dailyConversionsCount;
    }

    public final void setDailyConversionsCount(long value) {
        changed |= dailyConversionsCount != value;
        dailyConversionsCount = value;
    }

    public final long getLastFetchedTime() {
        return lastFetchedTime;
    }

    public final void setLastFetchedTime(long value) {
        changed |= lastFetchedTime != value;
        lastFetchedTime = value;
    }

    public final long getLastFetchFailedTime() {
        return lastFetchFailedTime;
    }

    public final void setLastFetchFailedTime(long value) {
        changed |= lastFetchFailedTime != value;
        lastFetchFailedTime = value;
    }

    public final long getAppVersionCode() {
        return appVersionCode;
    }

    public final void setAppVersionCode(long value) {
        changed |= appVersionCode != value;
        appVersionCode = value;
    }

    public final String getInstanceId() {
        return instanceId;
    }

    public final void setInstanceId(String value) {
        changed |= !Objects.equals(instanceId, value);
        instanceId = value;
    }

    public final long getDailyErrorEventsCount() {
        return dailyErrorEventsCount;
    }

    public final void setDailyErrorEventsCount(long value) {
        changed |= dailyErrorEventsCount != value;
        dailyErrorEventsCount = value;
    }

    public final long getDailyRealtimeEventsCount() {
        return dailyRealtimeEventsCount;
    }

    public final void setDailyRealtimeEventsCount(long value) {
        changed |= dailyRealtimeEventsCount != value;
        dailyRealtimeEventsCount = value;
    }

    public final String getMonitoringSample() {
        return monitoringSample;
    }

    public final void setMonitoringSample(String value) {
        changed |= !Objects.equals(monitoringSample, value);
        monitoringSample = value;
    }

    public final long getAndroidId() {
        return androidId;
    }

    public final void setAndroidId(long value) {
        changed |= androidId != value;
        androidId = value;
    }

    public final boolean isAdIdReportingEnabled() {
        return adIdReportingEnabled;
    }

    public final void setAdIdReportingEnabled(boolean value) {
        changed |= adIdReportingEnabled != value;
        adIdReportingEnabled = value;
    }

    public final String getAdmobAppId() {
        return admobAppId;
    }

    public final void setAdmobAppId(String value) {
        changed |= !Objects.equals(admobAppId, value);
        admobAppId = value;
    }

    public final long getDynamiteVersion() {
        return dynamiteVersion;
    }

    public final void setDynamiteVersion(long value) {
        changed |= dynamiteVersion != value;
        dynamiteVersion = value;
    }

    public final List getAllowedEvents() {
        return allowedEvents;
    }

    public final void setAllowedEvents(List value) {
        changed |= !Objects.equals(allowedEvents, value);
        allowedEvents = value != null ? new ArrayList(value) : null;
    }

    public final String getStitchingToken() {
        return stitchingToken;
    }

    public final void setStitchingToken(String value) {
        changed |= !Objects.equals(stitchingToken, value);
        stitchingToken = value;
    }

    public final boolean isDeviceIdCollectionEnabled() {
        return deviceIdCollectionEnabled;
    }

    public final void setDeviceIdCollectionEnabled(boolean value) {
        changed |= deviceIdCollectionEnabled != value;
        deviceIdCollectionEnabled = value;
    }

    public final Boolean getAdPersonalizationAllowed() {
        return adPersonalizationAllowed;
    }

    public final void setAdPersonalizationAllowed(Boolean value) {
        changed |= !Objects.equals(adPersonalizationAllowed, value);
        adPersonalizationAllowed = value;
    }

    public final long getMinVersion() {
        return minVersion;
    }

    public final void setMinVersion(long value) {
        changed |= minVersion != value;
        minVersion = value;
    }
}
