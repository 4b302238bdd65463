package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.telnenor.security.StringDecrypter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The engine's preferences (one private SharedPreferences file): the stored consent and the
 * priority of the source that set it, the stored collection switch, and the entries below that the
 * engine's parts read and write.
 */
public final class EnginePreferences extends ManagedLifecycle {
    public static final Pair<String, Long> EMPTY_PAIR = new Pair<>("", 0L);

    /** The keys the event controller writes the consent, its source and the collection switch under. */
    private static final String CONSENT_KEY = StringDecrypter.decrypt("}|sx|");
    private static final String CONSENT_SOURCE_KEY = StringDecrypter.decrypt("~x{y~");
    private static final String COLLECTION_KEY = StringDecrypter.decrypt("~x{zs");
    private static final String DEFERRED_COLLECTION_KEY = "deferred_collection";

    private SharedPreferences preferences;
    private final Map<String, ConfigEntry> adIdCache = new HashMap<>();
    public boolean hasLaunched;

    public final PreferenceEntry lastStartTime = new PreferenceEntry(this, "last_start_time", 0L);
    public final PreferenceEntry lastSessionTime = new PreferenceEntry(this, "last_session_time", 0L);
    public final PreferenceEntry sessionCount = new PreferenceEntry(this, "session_count", 0L);
    public final PreferenceEntry appIdStore = new PreferenceEntry(this, "app_id_time", 0L);
    public final PreferenceEntry lastSeen = new PreferenceEntry(this, "last_seen", 0L);
    public final PreferenceEntry lastUpload = new PreferenceEntry(this, "last_upload", 0L);
    public final PreferenceEntry clockFlag = new PreferenceEntry(this, "clock_check", 0L);
    public final PreferenceEntry firstOpenTime = new PreferenceEntry(this, "first_open_time", 0L);
    public final BooleanPreference sessionStarted = new BooleanPreference(this, "session_started", false);
    public final BooleanPreference connectionFlag = new BooleanPreference(this, "connected", false);
    public final BooleanPreference checkedFlag = new BooleanPreference(this, "start_checked", false);
    public final BooleanPreference pendingFlag = new BooleanPreference(this, "pending", false);
    public final BooleanPreference sessionFlag = new BooleanPreference(this, "session_flag", false);
    public final StringEntry consentStore = new StringEntry("app_instance_id");
    public final StringEntry bundleFlag = new StringEntry("deep_link");
    public final StringEntry userPropertyStore = new StringEntry("user_property");
    public final StringEntry lastParamValue = new StringEntry("last_param_value");
    public final StringEntry userIdStore = new StringEntry("user_id");
    public final StringEntry sessionKey = new StringEntry("session_key");
    public final BundleEntry userAttributeStore = new BundleEntry("default_params");
    public final PairEntry pairProvider = new PairEntry("pair_value", "pair_time");
    /** The stored log: a sample of the engine's warning and error lines. */
    public final LogSink sink = new LogSink(this, "log_sample");

    public EnginePreferences(MeasurementManager manager) {
        super(manager);
    }

    /** The file is opened on the worker thread, when the manager initializes (stop). */
    @Override
    public boolean tryStart() {
        return true;
    }

    @Override
    public void onStart() {
        preferences = manager.getContext().getSharedPreferences(manager.getContext().getPackageName() + "_measurement",
                Context.MODE_PRIVATE);
        hasLaunched = preferences.getBoolean("has_launched", false);
        if (!hasLaunched) {
            preferences.edit().putBoolean("has_launched", true).apply();
        }
    }

    public SharedPreferences getPreferences() {
        ensureInitialized();
        return preferences;
    }

    /** The stored consent; nothing set when none is stored. */
    public ConsentSettings getConsent() {
        return ConsentSettings.parse(getPreferences().getString(CONSENT_KEY, null));
    }

    /** True when a source of {@code priority} may replace the stored consent (none stored counts as 100). */
    public boolean canStore(int priority) {
        return ConsentSettings.isHigherPriority(priority, getPreferences().getInt(CONSENT_SOURCE_KEY, 100));
    }

    /** The stored collection switch, or null when none is stored. */
    public Boolean getStoredFlag() {
        SharedPreferences prefs = getPreferences();
        return prefs.contains(COLLECTION_KEY) ? Boolean.valueOf(prefs.getBoolean(COLLECTION_KEY, true)) : null;
    }

    public void storeFlag(Boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (enabled != null) {
            editor.putBoolean(COLLECTION_KEY, enabled);
        } else {
            editor.remove(COLLECTION_KEY);
        }
        editor.apply();
    }

    /**
     * True when the deferred-collection switch is stored: it is written once, when the engine first
     * starts with an app id, as the inverse of whether collection was active then.
     */
    public boolean isFirstRun() {
        return getPreferences().contains(DEFERRED_COLLECTION_KEY);
    }

    public void setFirstRun(boolean deferred) {
        getPreferences().edit().putBoolean(DEFERRED_COLLECTION_KEY, deferred).apply();
    }

    /** True when more than the session timeout has passed between the last session time and {@code timestamp}. */
    public boolean isSessionExpired(long timestamp) {
        return timestamp - lastSessionTime.get() > (Long) CacheSettings.thirtyMinuteSetting.get(null);
    }

    /**
     * The advertising id for the app and whether ad tracking is limited, fetched once per cache
     * period; an empty id and false when it can't be read.
     */
    public Pair<String, Boolean> getProperty(String appId) {
        checkOnWorkerThread();
        long now = manager.getClock().elapsedRealtime();
        ConfigEntry cached = adIdCache.get(appId);
        if (cached != null && now < cached.timeMillis) {
            return new Pair<>(cached.name, Boolean.valueOf(cached.enabled));
        }
        long expireTime = now + manager.getFeatureFlags().getLong(appId, CacheSettings.adIdCacheDuration);
        ConfigEntry info;
        AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);
        try {
            AdvertisingIdClient.Info result = AdvertisingIdClient.getAdvertisingIdInfo(manager.getContext());
            if (result == null) {
                return new Pair<>("", Boolean.FALSE);
            }
            String id = result.getId();
            info = new ConfigEntry(id != null ? id : "", result.isLimitAdTrackingEnabled(), expireTime);
        } catch (Exception e) {
            manager.getLogger().warn().log("Unable to get advertising id", e);
            info = new ConfigEntry("", false, expireTime);
        } finally {
            AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(false);
        }
        adIdCache.put(appId, info);
        return new Pair<>(info.name, Boolean.valueOf(info.enabled));
    }

    /** A string kept under one key; null removes it. */
    public final class StringEntry {
        public final String key;

        StringEntry(String key) {
            this.key = key;
        }

        public String get() {
            return getPreferences().getString(key, null);
        }

        public void set(String value) {
            SharedPreferences.Editor editor = getPreferences().edit();
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putString(key, value);
            }
            editor.apply();
        }
    }

    /** A bundle of strings, numbers and booleans kept as JSON under one key; null removes it. */
    public final class BundleEntry {
        public final String key;

        BundleEntry(String key) {
            this.key = key;
        }

        public Bundle get() {
            String stored = getPreferences().getString(key, null);
            if (stored == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            try {
                JSONObject json = new JSONObject(stored);
                for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                    String name = names.next();
                    Object value = json.get(name);
                    if (value instanceof Boolean) {
                        bundle.putBoolean(name, (Boolean) value);
                    } else if (value instanceof Integer || value instanceof Long) {
                        bundle.putLong(name, ((Number) value).longValue());
                    } else if (value instanceof Number) {
                        bundle.putDouble(name, ((Number) value).doubleValue());
                    } else {
                        bundle.putString(name, String.valueOf(value));
                    }
                }
            } catch (JSONException e) {
                manager.getLogger().error().log("Failed to read stored bundle", e);
                return null;
            }
            return bundle;
        }

        public void set(Bundle bundle) {
            SharedPreferences.Editor editor = getPreferences().edit();
            if (bundle == null) {
                editor.remove(key);
            } else {
                JSONObject json = new JSONObject();
                for (String name : bundle.keySet()) {
                    Object value = bundle.get(name);
                    if (value == null) {
                        continue;
                    }
                    try {
                        json.put(name, value instanceof Number || value instanceof Boolean ? value : String.valueOf(value));
                    } catch (JSONException e) {
                        manager.getLogger().error().log("Failed to store bundle value", name, e);
                    }
                }
                editor.putString(key, json.toString());
            }
            editor.apply();
        }
    }

    /** A string and the time it was stored, kept under two keys; {@link #EMPTY_PAIR} when none. */
    public final class PairEntry {
        public final String valueKey;
        public final String timeKey;

        PairEntry(String valueKey, String timeKey) {
            this.valueKey = valueKey;
            this.timeKey = timeKey;
        }

        public Pair<String, Long> get() {
            SharedPreferences prefs = getPreferences();
            String value = prefs.getString(valueKey, null);
            return value == null ? EMPTY_PAIR : new Pair<>(value, prefs.getLong(timeKey, 0L));
        }
    }
}
