/*
 * Looks up the device advertising ID and its limit-ad-tracking flag through AdvertisingIdClient,
 * and caches the result per package name until an expiry taken from app settings.
 * getAdIdForConsent does the lookup only when analytics-storage consent is granted. hashAdId turns
 * either the looked-up id or a fixed value into a formatted digest. Both public lookups call
 * ensureInitialized first, adIdCache is the state they share, and isEnabled always reports false.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.telnenor.security.StringDecrypter;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class AdIdManager extends PipelineComponent {
    /**
     * Keyed by package name; each ConfigEntry holds the id in name, the limit-ad-tracking flag in
     * enabled and the expiry instant in timeMillis.
     */
    public final Map<String, ConfigEntry> adIdCache = new HashMap();
    /**
     * Field initializers run after the PipelineComponent constructor, so pipeline must be set by then.
     * requireNonNull aborts construction if getPreferences returns null.
     */
    public final PreferenceEntry adIdPrefA = new PreferenceEntry(Objects.requireNonNull(pipeline.getHost().getPreferences()),
            StringDecrypter.decrypt("~xp}r"), 0L);
    public final PreferenceEntry adIdPrefB = new PreferenceEntry(Objects.requireNonNull(pipeline.getHost().getPreferences()),
            StringDecrypter.decrypt("~xp~{"), 0L);
    public final PreferenceEntry adIdPrefC = new PreferenceEntry(Objects.requireNonNull(pipeline.getHost().getPreferences()),
            StringDecrypter.decrypt("~xp~z"), 0L);
    public final PreferenceEntry adIdPrefD = new PreferenceEntry(Objects.requireNonNull(pipeline.getHost().getPreferences()),
            StringDecrypter.decrypt("~xp~y"), 0L);
    public final PreferenceEntry adIdPrefE = new PreferenceEntry(Objects.requireNonNull(pipeline.getHost().getPreferences()),
            StringDecrypter.decrypt("~xp~x"), 0L);

    public AdIdManager(AppEventPipeline appEventPipeline) {
        super(appEventPipeline);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Deprecated
    public final Pair<String, Boolean> fetchAdIdInfo(String packageName) {
        String defaultId = StringDecrypter.decrypt("}x");
        ensureInitialized();
        long currentTime = this.pipeline.getClock().currentTimeMillis();
        ConfigEntry cachedInfo = this.adIdCache.get(packageName);
        // A cached entry is reused only while the clock is strictly before its expiry, so a
        // missing entry or a currentTime equal to timeMillis starts a fresh lookup.
        if (cachedInfo == null || currentTime >= cachedInfo.timeMillis) {
            long expireTime;
            ConfigEntry newInfo;
            // The skip flag is on only for this lookup and is reset to false on each return path
            // below, the null-result one included.
            AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);
            // The expiry is fixed before the library call, so time spent in the lookup counts
            // against it; e.g. a 60000 ms duration read at time 1000 expires at 61000.
            expireTime = currentTime + this.pipeline.getAppSettings().getLong(packageName, CacheSettings.adIdCacheDuration);
            try {
                AdvertisingIdClient.Info result = AdvertisingIdClient.getAdvertisingIdInfo(this.pipeline.getContext());
                // A null result returns the default without caching anything, so the next call
                // tries again.
                if (result == null) {
                    AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(false);
                    return new Pair(defaultId, Boolean.FALSE);
                }
                String advId = result.getId();
                if (advId != null) {
                    newInfo = new ConfigEntry(advId, result.isLimitAdTrackingEnabled(), expireTime);
                } else {
                    newInfo = new ConfigEntry(defaultId, result.isLimitAdTrackingEnabled(), expireTime);
                }
            } catch (Exception exception) {
                this.pipeline.getLogger().warn().log(StringDecrypter.decrypt("~xp~\u007f"), exception);
                newInfo = new ConfigEntry(defaultId, false, expireTime);
            }
            this.adIdCache.put(packageName, newInfo);
            AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(false);
            return new Pair(newInfo.name, Boolean.valueOf(newInfo.enabled));
        } else {
            return new Pair(cachedInfo.name, Boolean.valueOf(cachedInfo.enabled));
        }
    }

    public final Pair<String, Boolean> getAdIdForConsent(String str, ConsentSettings consentSettings) {
        // Without analytics-storage consent the default pair comes back without reading or filling
        // the cache.
        return consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE) ?
                fetchAdIdInfo(str) :
                new Pair(StringDecrypter.decrypt("}x"), Boolean.FALSE);
    }

    @Deprecated
    public final String hashAdId(String packageName, boolean enabled) {
        String adId;
        ensureInitialized();
        // The boolean setting is read with a null package key; when it is on and enabled is false,
        // a fixed value is hashed instead of the real id.
        if (this.pipeline.getAppSettings().getBoolean(null, CacheSettings.fixedIdFlag) && !enabled) {
            adId = StringDecrypter.decrypt("}\u007fpz~");
        } else {
            adId = fetchAdIdInfo(packageName).first;
        }
        MessageDigest getDigest = EventParamHelper.getDigest();
        if (getDigest == null) {
            return null;
        }
        Locale locale = Locale.US;
        // Signum 1 makes the digest a non-negative BigInteger, so the formatted text never starts
        // with a minus sign; getBytes uses the platform default charset.
        Object[] objArr = new Object[]{new BigInteger(1, getDigest.digest(adId.getBytes()))};
        return String.format(locale, StringDecrypter.decrypt("~xp~~"), objArr);
    }
}
