package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.commonkit.config.Config;

/**
 * One cache configuration as ConfigStore holds it: its priority (a higher one replaces a lower
 * one), whether caching and persisting are on, and its size and age limits.
 */
public class CacheConfig {
    private final int priority;
    private final boolean enabled;
    private final boolean persistent;
    private final int maxEntries;
    private final int maxAgeSeconds;

    public CacheConfig(int priority, boolean enabled, boolean persistent, int maxEntries, int maxAgeSeconds) {
        this.priority = priority;
        this.enabled = enabled;
        this.persistent = persistent;
        this.maxEntries = maxEntries;
        this.maxAgeSeconds = maxAgeSeconds;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The key that encrypts log lines and the log archives, as Base64: made once at random and
     * kept in the log upload preferences.
     */
    public static synchronized String getKeySeed() {
        SharedPreferences preferences = Instance.preferences();
        String seed = preferences.getString(Instance.KEY_SEED, "");
        if (seed.isEmpty()) {
            seed = RandomUtils.randomBase64(16);
            preferences.edit().putString(Instance.KEY_SEED, seed).apply();
        }
        return seed;
    }

    /**
     * The log upload settings: whether upload is on, the app id and key and the collector's public
     * key (settings of the same names, see Config), and the kept upload policy and results.
     */
    public static final class Instance {
        public static final String PREFERENCES = "log_upload";
        public static final String KEY_SEED = "keySeed";
        public static final String KEY_STATE = "state";
        public static final String KEY_LAST_SUCCESS = "lastSuccess";
        public static final String KEY_FAILURES = "failures";
        public static final Instance INSTANCE = new Instance();

        public static Instance config() {
            return INSTANCE;
        }

        static SharedPreferences preferences() {
            return AppContext.get().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }

        public boolean isUploadEnabled() {
            return Boolean.parseBoolean(Config.getString("location.logupload.enabled", "false"));
        }

        public String getAppId() {
            return Config.getString("location.logupload.appid", AppContext.get().getPackageName());
        }

        public String getAppKey() {
            return Config.getString("location.logupload.appkey", "");
        }

        /** Base64 of the collector's RSA public key. */
        public String getPublicKeyPem() {
            return Config.getString("location.logupload.publickey", "");
        }

        public String getStateJson() {
            return preferences().getString(KEY_STATE, "");
        }

        public void saveState(String json) {
            preferences().edit().putString(KEY_STATE, json).apply();
        }

        public void onUploadSucceeded() {
            preferences().edit().putLong(KEY_LAST_SUCCESS, System.currentTimeMillis()).putInt(KEY_FAILURES, 0).apply();
        }

        public void onUploadFailed() {
            SharedPreferences preferences = preferences();
            preferences.edit().putInt(KEY_FAILURES, preferences.getInt(KEY_FAILURES, 0) + 1).apply();
        }
    }
}
