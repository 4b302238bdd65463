/*
 * Looks up a package's details through the platform PackageManager and keeps them in a small LRU
 * cache keyed by package name. Each lookup flag fills only its own group of fields. getCachedInfo
 * is the single entry point: it returns the cached entry when the field for the requested flag is
 * already set, and otherwise calls fetchPackageInfo, which queries the package manager, copies the
 * matching fields into the same entry and stores it back. The static initializer registers a
 * listener that evicts a package's entry when that package is removed or replaced. The uid,
 * version and signature getters all go through getCachedInfo with the matching flag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;

import com.huawei.secure.android.common.util.SafeString;
import com.telnenor.security.StringDecrypter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Caches package information by package name.
 */
public class PackageInfoCache {
    /**
     * Cached entries by package name; created on first lookup.
     */
    public static LruCache<String, CachedPackageInfo> cache;

    static {
        // Drop cached entries when the listener reports a package change.
        PackageChangeReceiver.getInstance().addListener(new ConnectivityListener() {

            @Override
            public void onPackageRemoved(String pkgName) {
                evict(pkgName);
            }

            @Override
            public void onPackageAdded(String pkgName) {
            }

            @Override
            public void onPackageReplaced(String pkgName) {
                // A replaced package's entry is dropped as well, so its fields are re-read on the
                // next lookup.
                evict(pkgName);
            }
        });
    }

    public static void evict(String pkgName) {
        removeFromCache(pkgName);
    }

    /**
     * Synchronized on the class, so creating the cache and updating an entry in place are
     * serialized. An empty name returns a fresh entry (versionCode -1, other fields at defaults)
     * without touching the cache.
     */
    public static synchronized CachedPackageInfo getCachedInfo(String pkgname, int flag) {
        if (TextUtils.isEmpty(pkgname)) {
            Logger3.error(StringDecrypter.decrypt("{\u007fz"), StringDecrypter.decrypt("{\u007f{"));
            return new CachedPackageInfo();
        }
        if (cache == null) {
            // The cache is created lazily and holds at most 4 entries; removeFromCache tolerates a
            // null cache, so an eviction before the first lookup does nothing.
            cache = new LruCache<>(4);
        }

        CachedPackageInfo cachedPkg = cache.get(pkgname);
        if (cachedPkg != null) {
            Logger3.info(StringDecrypter.decrypt("{\u007fz"), StringDecrypter.decrypt("{~r"));
            // Reuse the cached entry only if the field for this flag has been filled in.
            if (PackageManager.GET_SIGNATURES == flag) {
                if (TextUtils.isEmpty(cachedPkg.signatureDigest)) {
                    return fetchPackageInfo(cachedPkg, pkgname, flag);
                }
                return cachedPkg;
            } else if (PackageManager.GET_ACTIVITIES == flag) {
                // uid is 0 until a GET_ACTIVITIES fetch has run, so a value of 0 or less means it
                // has not been filled.
                if (cachedPkg.uid <= 0) {
                    return fetchPackageInfo(cachedPkg, pkgname, flag);
                }
                return cachedPkg;
            } else if (16384 == flag) {
                // versionCode starts at -1 in the CachedPackageInfo constructor, so a value of 0
                // or less means the 16384 group has not been fetched.
                if (cachedPkg.versionCode <= 0) {
                    return fetchPackageInfo(cachedPkg, pkgname, flag);
                }
                return cachedPkg;
            }
        }
        // Reached on a cache miss, where fetchPackageInfo creates a new entry, or for any other
        // flag, which always refetches.
        return fetchPackageInfo(cachedPkg, pkgname, flag);
    }

    /**
     * Returns the uid of the package, or -1 if the name is empty.
     */
    public static int getUid(String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            Logger3.warn(StringDecrypter.decrypt("{\u007fz"), StringDecrypter.decrypt("{~z"));
            return -1;
        }
        // The GET_ACTIVITIES fetch is the one that fills uid.
        return getCachedInfo(pkgName, PackageManager.GET_ACTIVITIES).uid;
    }

    /**
     * Returns the version name of this application.
     */
    public static String getVersionName() {
        return getVersionNameByPackage(AppContext.get().getPackageName());
    }

    public static String getVersionNameByPackage(String pkgName) {
        // A single 16384 fetch fills versionName, versionCode, targetSdkVersion, labelRes and
        // flags together. getVersionNameByPackage, getTargetSdkVersion and getLongVersionCode
        // therefore share one cached query.
        return getCachedInfo(pkgName, 16384).versionName;
    }

    public static long getVersionCode(Context context) {
        if (context == null) {
            // -1 matches the versionCode of an entry that was never filled.
            return -1l;
        }
        return getLongVersionCode(context.getPackageName());
    }

    public static long getVersionCodeByName(String pkgName) {
        return getLongVersionCode(pkgName);
    }

    public static long getDefaultVersionCode() {
        return getVersionCodeByName(StringDecrypter.decrypt("{~s"));
    }

    public static int getTargetSdkVersion(String pkgName) {
        return getCachedInfo(pkgName, 16384).targetSdkVersion;
    }

    /**
     * Returns the digest of the package's first signature.
     */
    public static String getPackageSignature(String pgkname) {
        return getCachedInfo(pgkname, PackageManager.GET_SIGNATURES).signatureDigest;
    }

    /**
     * Digest of the first signature, or null if there is none or the digest fails.
     */
    public static String getSignatureDigest(Signature[] signature) {
        boolean isEmpty = ArrayUtil.isEmpty(signature);
        String tag = StringDecrypter.decrypt("{\u007fz");
        if (!isEmpty) {
            try {
                // Only the first signature is digested; any further signatures are ignored.
                return digestSignature(signature[0]);
            } catch (NoSuchAlgorithmException e) {
                Logger3.error(tag, StringDecrypter.decrypt("{~t"));
            }
        } else {
            Logger3.error(tag, StringDecrypter.decrypt("{~w"));
        }

        return null;
    }

    /**
     * Digests the signature bytes and returns them as upper-case hex.
     */
    public static String digestSignature(Signature signature) throws NoSuchAlgorithmException {
        byte[] rawBytes = signature.toByteArray();
        MessageDigest digest = MessageDigest.getInstance(StringDecrypter.decrypt("{~u"));
        byte[] digestBytes = digest.digest(rawBytes);

        StringBuilder hexBuilder = new StringBuilder();
        for (byte b : digestBytes) {
            // OR-ing with 0x100 always yields three hex digits, so the substring keeps a leading
            // zero. For example, byte 0x0A gives 0x10A, "10a", then "0a", then "0A". Byte -1 gives
            // 0x1FF, then "FF".
            String hexStr = SafeString.substring(Integer.toHexString(0x0100 | (b & 0xff)), 1, 3);
            hexBuilder.append(hexStr.toUpperCase(Locale.ROOT));
        }
        return hexBuilder.toString();
    }

    public static long getLongVersionCode(String pgkname) {
        return getCachedInfo(pgkname, 16384).versionCode;
    }

    /**
     * Fills and returns the given entry, or a new one when none is given. If getPackageInfo
     * returns null, throws NameNotFoundException or throws anything else, the entry comes back
     * unchanged and is not cached. The put below relies on getCachedInfo having created the cache
     * first.
     */
    public static CachedPackageInfo fetchPackageInfo(CachedPackageInfo cachedInfo, String pgkname, int action) {
        String tag = StringDecrypter.decrypt("{\u007fz");
        PackageManager packageManager = AppContext.get().getPackageManager();
        CachedPackageInfo info = cachedInfo == null ? new CachedPackageInfo() : cachedInfo;

        try {
            Logger3.info(tag, StringDecrypter.decrypt("{~p"));
            PackageInfo packageInfo = packageManager.getPackageInfo(pgkname, action);
            if (packageInfo == null) {
                return info;
            }

            switch (action) {
                case PackageManager.GET_SIGNATURES:
                    info.signature = !ArrayUtil.isEmpty(packageInfo.signatures) ? packageInfo.signatures[0] : null;
                    info.signatureDigest = getSignatureDigest(packageInfo.signatures);
                    break;
                case 16384:
                    info.versionName = packageInfo.versionName;
                    // On API 28 and later, getLongVersionCode is used; it also carries the major
                    // part of the version. Earlier releases only have the int versionCode.
                    info.versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                    info.targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
                    info.labelRes = packageInfo.applicationInfo.labelRes;
                    info.flags = packageInfo.applicationInfo.flags;
                    break;
                case PackageManager.GET_ACTIVITIES:
                    info.uid = packageInfo.applicationInfo.uid;
            }

            // Signature lookups are not stored in the cache.
            if (PackageManager.GET_SIGNATURES != action) {
                cache.put(pgkname, info);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger3.error(tag, StringDecrypter.decrypt("{~v"));
            return info;
        } catch (Exception e) {
            Logger3.error(tag, StringDecrypter.decrypt("{~q"));
            return info;
        }

        return info;
    }

    /**
     * Removing a name that is not cached, or before the cache exists, does nothing.
     */
    public static void removeFromCache(String pkgName) {
        if (cache != null && cache.get(pkgName) != null) {
            cache.remove(pkgName);
        }
    }

    /**
     * One entry is shared across all flags. Each fetch fills only its own group of fields, and the
     * rest keep their defaults until their flag is requested.
     */
    public static class CachedPackageInfo {
        public Signature signature;
        public String signatureDigest;
        public String versionName;
        public long versionCode;
        public int targetSdkVersion;
        public int uid;
        public int labelRes;
        public int flags;

        public CachedPackageInfo() {
            this.versionCode = -1L;
        }
    }
}
