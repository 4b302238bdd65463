package unnamed;

import java.util.List;

/** The bundle of one app in an upload: the app and device it comes from, its events, user properties and audience results, the time range of its events and the consent and identifiers it may carry." "Builder of an upload bundle (UploadBundleFactory). */
public final class UploadBundleFactory extends WireMessage {
    public static final int VERSION = 1;
    public static final int EVENTS = 2;
    public static final int USER_PROPERTIES = 3;
    public static final int START_TIME = 4;
    public static final int END_TIME = 5;
    public static final int PREVIOUS_START_TIME = 6;
    public static final int PREVIOUS_END_TIME = 7;
    public static final int UPLOAD_TIME = 8;
    public static final int KIND = 9;
    public static final int OS_VERSION = 10;
    public static final int DEVICE_MODEL = 11;
    public static final int OFFSET = 12;
    public static final int APP_STORE = 13;
    public static final int APP_VERSION = 14;
    public static final int APP_ID = 15;
    public static final int CLIENT_VERSION = 16;
    public static final int ADVERTISING_ID = 17;
    public static final int AD_TRACKING = 18;
    public static final int PRIMARY_ID = 19;
    public static final int SECONDARY_ID = 20;
    public static final int VERSION_CODE = 21;
    public static final int PREFERRED_TOKEN = 22;
    public static final int FALLBACK_TOKEN = 23;
    public static final int SETTING_VALUE = 24;
    public static final int TRACKING_ID = 25;
    public static final int CONSENT = 26;
    public static final int LOCALE = 27;
    public static final int INSTANCE_ID = 28;
    public static final int EXTRA_ID = 29;
    public static final int RESULT_WRAPPER = 30;
    public static final int FILTER_RESULTS = 31;
    public static final int LABEL = 32;
    public static final int SEQUENCE = 33;
    public static final int COMPLETE = 34;
    public static final int RETRY_COUNT = 35;
    public static final int UPLOAD_TIMESTAMP = 36;
    public static final int SERVICE_UPLOAD = 37;
    public static final int BUNDLE_HASH = 38;
    public static final int HEALTH_TAG = 39;
    public static final int UPLOAD_SETTING = 40;
    public static final int LOGGING_HINT = 41;
    public static final int TAGS = 42;
    public static final int STATES = 43;
    public static final int SESSION_STATES = 44;
    public static final int ITEMS = 45;
    public static final int EXTRA_VALUES = 46;
    private static final Schema SCHEMA = new Schema(INT, repeated(BatchPayload::new), repeated(ConfigMessage::new), LONG, LONG, LONG, LONG, LONG, STRING, STRING, STRING, INT, STRING, STRING, STRING, LONG, STRING, BOOL, STRING, STRING, INT, STRING, STRING, LONG, STRING, STRING, STRING, STRING, STRING, message(EventCounts::new), repeated(RuleMessage::new), STRING, INT, BOOL, INT, LONG, BOOL, LONG, STRING, LONG, STRING, STRING_LIST, STRING, STRING_LIST, STRING_LIST, STRING_LIST);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new RecordBuilder();
    }

    public static UploadBundleFactory getDefaultInstance() {
        return new UploadBundleFactory();
    }

    public static RecordBuilder newBuilder() {
        return new RecordBuilder();
    }

    public boolean hasVersion() {
        return has(VERSION);
    }

    public int getVersion() {
        return getInt(VERSION);
    }

    public List<BatchPayload> getEventsList() {
        return getList(EVENTS);
    }

    public List<ConfigMessage> getConfigList() {
        return getList(USER_PROPERTIES);
    }

    public boolean hasStartTime() {
        return has(START_TIME);
    }

    public long getStartTime() {
        return getLong(START_TIME);
    }

    public boolean hasEndTime() {
        return has(END_TIME);
    }

    public long getEndTime() {
        return getLong(END_TIME);
    }

    public boolean hasPreviousStartTime() {
        return has(PREVIOUS_START_TIME);
    }

    public long getPreviousStartTime() {
        return getLong(PREVIOUS_START_TIME);
    }

    public boolean hasPreviousEndTime() {
        return has(PREVIOUS_END_TIME);
    }

    public long getPreviousEndTime() {
        return getLong(PREVIOUS_END_TIME);
    }

    public boolean hasUploadTime() {
        return has(UPLOAD_TIME);
    }

    public long getUploadTime() {
        return getLong(UPLOAD_TIME);
    }

    public String getKind() {
        return getString(KIND);
    }

    public String getOsVersion() {
        return getString(OS_VERSION);
    }

    public String getDeviceModel() {
        return getString(DEVICE_MODEL);
    }

    public boolean hasOffset() {
        return has(OFFSET);
    }

    public int getOffset() {
        return getInt(OFFSET);
    }

    public String getAppStore() {
        return getString(APP_STORE);
    }

    public String getAppVersion() {
        return getString(APP_VERSION);
    }

    public String getAppId() {
        return getString(APP_ID);
    }

    public boolean hasClientVersion() {
        return has(CLIENT_VERSION);
    }

    public long getClientVersion() {
        return getLong(CLIENT_VERSION);
    }

    public String getAdvertisingId() {
        return getString(ADVERTISING_ID);
    }

    public boolean hasAdTracking() {
        return has(AD_TRACKING);
    }

    public boolean getAdTracking() {
        return getBool(AD_TRACKING);
    }

    public String getPrimaryId() {
        return getString(PRIMARY_ID);
    }

    public String getSecondaryId() {
        return getString(SECONDARY_ID);
    }

    public boolean hasVersionCode() {
        return has(VERSION_CODE);
    }

    public int getVersionCode() {
        return getInt(VERSION_CODE);
    }

    public String getPreferredToken() {
        return getString(PREFERRED_TOKEN);
    }

    public String getFallbackToken() {
        return getString(FALLBACK_TOKEN);
    }

    public String getConsent() {
        return getString(CONSENT);
    }

    public String getInstanceId() {
        return getString(INSTANCE_ID);
    }

    public List<RuleMessage> getRulesList() {
        return getList(FILTER_RESULTS);
    }

    public boolean hasLabel() {
        return has(LABEL);
    }

    public String getLabel() {
        return getString(LABEL);
    }

    public boolean hasSequence() {
        return has(SEQUENCE);
    }

    public int getSequence() {
        return getInt(SEQUENCE);
    }

    public boolean hasRetryCount() {
        return has(RETRY_COUNT);
    }

    public int getRetryCount() {
        return getInt(RETRY_COUNT);
    }

    public boolean hasUploadTimestamp() {
        return has(UPLOAD_TIMESTAMP);
    }

    public long getUploadTimestamp() {
        return getLong(UPLOAD_TIMESTAMP);
    }

    public boolean hasServiceUpload() {
        return has(SERVICE_UPLOAD);
    }

    public boolean getServiceUpload() {
        return getBool(SERVICE_UPLOAD);
    }

    public String getLoggingHint() {
        return getString(LOGGING_HINT);
    }

    public boolean hasSettingValue() {
        return has(SETTING_VALUE);
    }

    public long getSettingValue() {
        return getLong(SETTING_VALUE);
    }

    public boolean hasUploadSetting() {
        return has(UPLOAD_SETTING);
    }

    public long getUploadSetting() {
        return getLong(UPLOAD_SETTING);
    }

    public List<String> getItems() {
        return getList(ITEMS);
    }

    public boolean hasBundleHash() {
        return has(BUNDLE_HASH);
    }

    public long getBundleHash() {
        return getLong(BUNDLE_HASH);
    }

    public boolean hasHealthTag() {
        return has(HEALTH_TAG);
    }

    public String getHealthTag() {
        return getString(HEALTH_TAG);
    }
}
