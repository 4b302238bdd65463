package unnamed;

import java.util.List;

/** Builder of a UploadBundleFactory. */
public final class RecordBuilder extends GeneratedMessageBase {
    public RecordBuilder() {
        super(UploadBundleFactory.getDefaultInstance());
    }

    public RecordBuilder setVersion(int value) {
        setField(UploadBundleFactory.VERSION, value);
        return this;
    }

    public int getVersion() {
        return instance.count(UploadBundleFactory.EVENTS);
    }

    public long getStartTime() {
        return instance.getLong(UploadBundleFactory.START_TIME);
    }

    public long getEndTime() {
        return instance.getLong(UploadBundleFactory.END_TIME);
    }

    public RecordBuilder addEventBundle(EventBundle value) {
        addField(UploadBundleFactory.EVENTS, value.build());
        return this;
    }

    public RecordBuilder setRecordAt(EventBundle value) {
        addField(UploadBundleFactory.EVENTS, value.build());
        return this;
    }

    public RecordBuilder addAllNames(Iterable<?> values) {
        addAllField(UploadBundleFactory.EVENTS, values);
        return this;
    }

    public RecordBuilder setItemAt(int index, EventBundle value) {
        setFieldAt(UploadBundleFactory.EVENTS, index, value.build());
        return this;
    }

    public BatchPayload getEntryAt(int index) {
        return instance.<BatchPayload>getList(UploadBundleFactory.EVENTS).get(index);
    }

    public RecordBuilder removeEntry(int index) {
        removeFieldAt(UploadBundleFactory.EVENTS, index);
        return this;
    }

    public RecordBuilder clearEntries() {
        clearField(UploadBundleFactory.EVENTS);
        return this;
    }

    public List<BatchPayload> getKeys() {
        return instance.getList(UploadBundleFactory.EVENTS);
    }

    public RecordBuilder setConfigMessages(Iterable<?> values) {
        clearField(UploadBundleFactory.USER_PROPERTIES);
        addAllField(UploadBundleFactory.USER_PROPERTIES, values);
        return this;
    }

    public List<ConfigMessage> getConfigMessages() {
        return instance.getList(UploadBundleFactory.USER_PROPERTIES);
    }

    public List<ConfigMessage> getValues() {
        return instance.getList(UploadBundleFactory.USER_PROPERTIES);
    }

    public RecordBuilder setLocation(ConfigMessage value) {
        addField(UploadBundleFactory.USER_PROPERTIES, value);
        return this;
    }

    public RecordBuilder setSlot(int index, ConfigMessage value) {
        setFieldAt(UploadBundleFactory.USER_PROPERTIES, index, value);
        return this;
    }

    public int getCount() {
        return instance.count(UploadBundleFactory.USER_PROPERTIES);
    }

    public ConfigMessage getItemAt(int index) {
        return instance.<ConfigMessage>getList(UploadBundleFactory.USER_PROPERTIES).get(index);
    }

    public RecordBuilder setHeight(int index) {
        removeFieldAt(UploadBundleFactory.USER_PROPERTIES, index);
        return this;
    }

    public RecordBuilder setStartTime(long value) {
        setField(UploadBundleFactory.START_TIME, value);
        return this;
    }

    public RecordBuilder setBudget(long value) {
        setField(UploadBundleFactory.START_TIME, value);
        return this;
    }

    public long getElapsed() {
        return instance.getLong(UploadBundleFactory.START_TIME);
    }

    public RecordBuilder setEndTime(long value) {
        setField(UploadBundleFactory.END_TIME, value);
        return this;
    }

    public RecordBuilder setLimit(long value) {
        setField(UploadBundleFactory.END_TIME, value);
        return this;
    }

    public long getStamp() {
        return instance.getLong(UploadBundleFactory.END_TIME);
    }

    public RecordBuilder setPreviousStartTime(long value) {
        setField(UploadBundleFactory.PREVIOUS_START_TIME, value);
        return this;
    }

    public RecordBuilder clearPreviousStartTime() {
        clearField(UploadBundleFactory.PREVIOUS_START_TIME);
        return this;
    }

    public RecordBuilder setPreviousEndTime(long value) {
        setField(UploadBundleFactory.PREVIOUS_END_TIME, value);
        return this;
    }

    public RecordBuilder clearPreviousEndTime() {
        clearField(UploadBundleFactory.PREVIOUS_END_TIME);
        return this;
    }

    public RecordBuilder setUploadTime(long value) {
        setField(UploadBundleFactory.UPLOAD_TIME, value);
        return this;
    }

    public RecordBuilder setKind(String value) {
        setField(UploadBundleFactory.KIND, value);
        return this;
    }

    public RecordBuilder setOsVersion(String value) {
        setField(UploadBundleFactory.OS_VERSION, value);
        return this;
    }

    public String getTertiaryText() {
        return instance.getString(UploadBundleFactory.OS_VERSION);
    }

    public RecordBuilder setHost(String value) {
        setField(UploadBundleFactory.OS_VERSION, value);
        return this;
    }

    public RecordBuilder clearHistory() {
        clearField(UploadBundleFactory.OS_VERSION);
        return this;
    }

    public RecordBuilder setDeviceModel(String value) {
        setField(UploadBundleFactory.DEVICE_MODEL, value);
        return this;
    }

    public RecordBuilder setOffset(int value) {
        setField(UploadBundleFactory.OFFSET, value);
        return this;
    }

    public RecordBuilder setAppStore(String value) {
        setField(UploadBundleFactory.APP_STORE, value);
        return this;
    }

    public RecordBuilder setAppVersion(String value) {
        setField(UploadBundleFactory.APP_VERSION, value);
        return this;
    }

    public RecordBuilder setAppId(String value) {
        setField(UploadBundleFactory.APP_ID, value);
        return this;
    }

    public String getAppId() {
        return instance.getString(UploadBundleFactory.APP_ID);
    }

    public String getPrimaryText() {
        return instance.getString(UploadBundleFactory.APP_ID);
    }

    public RecordBuilder setClientVersion(long value) {
        setField(UploadBundleFactory.CLIENT_VERSION, value);
        return this;
    }

    public RecordBuilder setSdkVersion(long value) {
        setField(UploadBundleFactory.CLIENT_VERSION, value);
        return this;
    }

    public RecordBuilder setHashedId(String value) {
        setField(UploadBundleFactory.ADVERTISING_ID, value);
        return this;
    }

    public RecordBuilder clearAdvertisingId() {
        clearField(UploadBundleFactory.ADVERTISING_ID);
        return this;
    }

    public RecordBuilder setIdFlag(Boolean value) {
        setField(UploadBundleFactory.AD_TRACKING, value);
        return this;
    }

    public RecordBuilder clearAdTrackingFlag() {
        clearField(UploadBundleFactory.AD_TRACKING);
        return this;
    }

    public RecordBuilder setPrimaryId(String value) {
        setField(UploadBundleFactory.PRIMARY_ID, value);
        return this;
    }

    public RecordBuilder setSecondaryId(String value) {
        setField(UploadBundleFactory.SECONDARY_ID, value);
        return this;
    }

    public RecordBuilder setVersionCode(int value) {
        setField(UploadBundleFactory.VERSION_CODE, value);
        return this;
    }

    public RecordBuilder setPreferredToken(String value) {
        setField(UploadBundleFactory.PREFERRED_TOKEN, value);
        return this;
    }

    public RecordBuilder setFallbackToken(String value) {
        setField(UploadBundleFactory.FALLBACK_TOKEN, value);
        return this;
    }

    public RecordBuilder setSettingValue(long value) {
        setField(UploadBundleFactory.SETTING_VALUE, value);
        return this;
    }

    public RecordBuilder setTrackingId(String value) {
        setField(UploadBundleFactory.TRACKING_ID, value);
        return this;
    }

    public RecordBuilder clearResettableId() {
        clearField(UploadBundleFactory.TRACKING_ID);
        return this;
    }

    public RecordBuilder setConsentString(String value) {
        setField(UploadBundleFactory.CONSENT, value);
        return this;
    }

    public RecordBuilder setDeviceSetting(String value) {
        setField(UploadBundleFactory.LOCALE, value);
        return this;
    }

    public RecordBuilder setHashedStoredId(String value) {
        setField(UploadBundleFactory.INSTANCE_ID, value);
        return this;
    }

    public RecordBuilder clearInstanceId() {
        clearField(UploadBundleFactory.INSTANCE_ID);
        return this;
    }

    public RecordBuilder setExtraId(String value) {
        setField(UploadBundleFactory.EXTRA_ID, value);
        return this;
    }

    public RecordBuilder clearExtraFields() {
        clearField(UploadBundleFactory.EXTRA_ID);
        return this;
    }

    public RecordBuilder setResultWrapper(ResultWrapperBuilder value) {
        setField(UploadBundleFactory.RESULT_WRAPPER, value.build());
        return this;
    }

    public RecordBuilder addFilterResults(Iterable<?> values) {
        addAllField(UploadBundleFactory.FILTER_RESULTS, values);
        return this;
    }

    public RecordBuilder addAllTags(Iterable<?> values) {
        addAllField(UploadBundleFactory.FILTER_RESULTS, values);
        return this;
    }

    public RecordBuilder clearTargets() {
        clearField(UploadBundleFactory.FILTER_RESULTS);
        return this;
    }

    public RecordBuilder setLabel(String value) {
        setField(UploadBundleFactory.LABEL, value);
        return this;
    }

    public RecordBuilder setSequence(int value) {
        setField(UploadBundleFactory.SEQUENCE, value);
        return this;
    }

    public RecordBuilder setComplete(boolean value) {
        setField(UploadBundleFactory.COMPLETE, value);
        return this;
    }

    public RecordBuilder setRetryCount(int value) {
        setField(UploadBundleFactory.RETRY_COUNT, value);
        return this;
    }

    public RecordBuilder setUploadTimestamp(long value) {
        setField(UploadBundleFactory.UPLOAD_TIMESTAMP, value);
        return this;
    }

    public RecordBuilder setServiceUpload(boolean value) {
        setField(UploadBundleFactory.SERVICE_UPLOAD, value);
        return this;
    }

    public RecordBuilder setBundleHash(long value) {
        setField(UploadBundleFactory.BUNDLE_HASH, value);
        return this;
    }

    public RecordBuilder setHealthTag(String value) {
        setField(UploadBundleFactory.HEALTH_TAG, value);
        return this;
    }

    public RecordBuilder clearHealthTag() {
        clearField(UploadBundleFactory.HEALTH_TAG);
        return this;
    }

    public RecordBuilder setUploadSetting(long value) {
        setField(UploadBundleFactory.UPLOAD_SETTING, value);
        return this;
    }

    public RecordBuilder addAllValues(Iterable<?> values) {
        addAllField(UploadBundleFactory.TAGS, values);
        return this;
    }

    public RecordBuilder clearValues() {
        clearField(UploadBundleFactory.TAGS);
        return this;
    }

    public RecordBuilder clearStates() {
        clearField(UploadBundleFactory.STATES);
        return this;
    }

    public RecordBuilder clearSessionStates() {
        clearField(UploadBundleFactory.SESSION_STATES);
        return this;
    }

    public RecordBuilder addState(String value) {
        addField(UploadBundleFactory.SESSION_STATES, value);
        return this;
    }

    public RecordBuilder clearItems() {
        clearField(UploadBundleFactory.ITEMS);
        return this;
    }

    public RecordBuilder clearExtraValues() {
        clearField(UploadBundleFactory.EXTRA_VALUES);
        return this;
    }
}
