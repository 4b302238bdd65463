/*
 * Collects the host app's package name, installer, version, label and ID values once in onStart
 * and caches them in public fields. buildMetadata then reads those fields into an AppMetadata
 * record. onStart must run first, because buildMetadata and most getters call ensureInitialized
 * before reading fields. buildMetadata computes the signature hash only on demand and caches it in
 * signatureHash. It also resolves an optional ID through reflection and creates or renews a random
 * ID through regenerateRandomId. regenerateRandomId shares randomId and randomIdTime with the
 * expiry check in buildMetadata, and previousValue, which updateValueChanged keeps, also blocks
 * that renewal once it is set.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.common.wrappers.Wrappers;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AppInfoCollector extends BaseComponent {
    /**
     * Set by the constructor and passed unchanged into AppMetadata as creationTimestamp.
     */
    public final long creationTime;
    public String appIdentifier;
    public String uniqueId;
    public String appPackageName;
    public String installerPackageName;

    public String versionName;
    /**
     * Clock time of the last regenerateRandomId call. 0 means none has happened yet, and
     * buildMetadata then skips the age check.
     */
    public long randomIdTime = 0L;
    /**
     * Holds Integer.MIN_VALUE when onStart could not read the package info.
     */
    public int versionCode;
    public String appLabel;
    /**
     * 0 means not yet computed, and onStart resets it to 0. buildMetadata replaces it with -1, 0
     * or a digest value. A stored 0 is recomputed on the next call.
     */
    public long signatureHash;

    public String fallbackAppId;

    /**
     * 1 when InstantApps reports an instant app and a PackageManager existed in onStart, otherwise
     * 0.
     */
    public int sourceFlag;
    /**
     * Last value given to updateValueChanged. It stays null until the first call, and while it is
     * null buildMetadata may renew randomId after a day.
     */
    public String previousValue = null;
    public String randomId;
    /**
     * Null unless the feature-flag list is non-empty and every entry passes validation.
     */
    public List filteredPackages;

    public AppInfoCollector(MeasurementManager measurementManager, long creationTime) {
        super(measurementManager);
        this.creationTime = creationTime;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void onStart() {
        String packageName = this.manager.getContext().getPackageName();

        PackageManager packageManager = this.manager.getContext().getPackageManager();
        // Default values kept if the lookups below fail. versionName starts as the same string as
        // appLabel.
        String installer = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~u{");
        String appLabel = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{|s");
        String versionName = appLabel;
        // Integer.MIN_VALUE works as a "version unknown" marker if getPackageInfo fails or returns
        // null.
        int versionCode = -2147483648;
        String appIdentifier = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        // Without a PackageManager, installer, label and version all keep their defaults and only
        // an error is logged.
        if (packageManager == null) {
            this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss~{"), LogUtils.format(packageName));
        } else {
            try {
                // Android throws IllegalArgumentException here when the package is not installed.
                // installer then keeps its default string.
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss~z"), LogUtils.format(packageName));
            }

            // A null installer becomes one fixed string. One specific installer value is mapped to
            // the default app identifier string.
            if (installer == null) {
                installer = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss~y");
            } else if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ry\u007f").equals(installer)) {
                installer = appIdentifier;
            }

            try {
                // Flags 0 request only the basic package info, with no signatures or components.
                PackageInfo packageInfo = packageManager.getPackageInfo(this.manager.getContext().getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    // An empty label leaves the default in place.
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appLabel = applicationLabel.toString();
                    }

                    // packageInfo.versionName can be null, and the null is stored as is.
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss~x"), LogUtils.format(packageName), appLabel);
            }
        }

        this.appPackageName = packageName;
        this.installerPackageName = installer;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.appLabel = appLabel;
        // Clearing the hash makes the next buildMetadata call recompute it.
        this.signatureHash = 0L;
        int googleServices = 0;
        if (!TextUtils.isEmpty(this.manager.getAppInstanceId())) {
            String isEnabled = this.manager.getGmpAppId();
            if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ftuy").equals(isEnabled)) {
                googleServices = 1;
            }
        }

        int analyticsStatus = this.manager.getAnalyticsState();
        switch (analyticsStatus) {
            case 0:
                this.manager.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss\u007fy"));
                break;
            case 1:
                this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss\u007fz"));
                break;
            case 2:
                this.manager.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss\u007f{"));
                break;
            case 3:
                this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss~r"));
                break;
            case 4:
                this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss~s"));
                break;
            case 5:
                this.manager.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss~|"));
                break;
            case 6:
                this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss~}"));
                break;
            case 7:
                this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss~~"));
                break;
            default:
                this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss~\u007f"));
        }

        this.appIdentifier = appIdentifier;
        this.fallbackAppId = appIdentifier;
        this.manager.getAppSettings();
        if (googleServices != 0) {
            this.fallbackAppId = this.manager.getAppInstanceId();
        }

        try {
            Context context = this.manager.getContext();
            String googleAppId = this.manager.getAppId();
            // The string resource is looked up with the manager's app ID. An empty result keeps
            // the default identifier.
            String metadataId = StringResources.readString(context, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}vzs"), googleAppId);
            this.appIdentifier = TextUtils.isEmpty(metadataId) ? appIdentifier : metadataId;
            if (!TextUtils.isEmpty(metadataId)) {
                context = this.manager.getContext();
                googleAppId = this.manager.getAppId();
                LooperAwarePreconditions.requireNonNull(context);
                Resources resources = context.getResources();
                // With no app ID, the resource lookup uses the default package name.
                if (TextUtils.isEmpty(googleAppId)) {
                    googleAppId = StringResources.getDefaultPackageName(context);
                }

                this.fallbackAppId = StringResources.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss\u007fx"), resources, googleAppId);
            }

            if (analyticsStatus == 0) {
                this.manager.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss\u007f\u007f"), this.appPackageName, TextUtils.isEmpty(this.appIdentifier) ? this.fallbackAppId : this.appIdentifier);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException leaves appIdentifier and fallbackAppId as last assigned
            // before the throw.
            this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss\u007f~"), LogUtils.format(packageName), e);
        }

        // Reset first, so a repeated onStart never keeps a list that no longer validates.
        this.filteredPackages = null;
        this.manager.getAppSettings();
        List modules = this.manager.getFeatureFlags().getStringList(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss\u007f}"));
        if (modules != null) {
            // An empty list is logged and leaves filteredPackages null.
            if (modules.isEmpty()) {
                this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss\u007f|"));
            } else {
                // the list is kept only if every entry passes validation
                boolean allValid = true;
                Iterator iterator = modules.iterator();

                while(iterator.hasNext()) {
                    String module = (String)iterator.next();
                    // One invalid entry rejects the whole list. For example, with ["a","b"] where
                    // "b" fails, filteredPackages stays null rather than becoming ["a"].
                    if (!this.manager.getUtils().isValidUserPropertyName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss\u007fs"), module)) {
                        allValid = false;
                        break;
                    }
                }

                if (allValid) {
                    this.filteredPackages = modules;
                }
            }
        }

        if (packageManager != null) {
            this.sourceFlag = InstantApps.isInstantApp(this.manager.getContext()) ? 1 : 0;
        } else {
            this.sourceFlag = 0;
        }

    }

    public final int getSourceFlag() {
        this.ensureInitialized();
        return this.sourceFlag;
    }

    public final int getVersionCode() {
        this.ensureInitialized();
        return versionCode;
    }

    public final String getFallbackAppId() {
        this.ensureInitialized();
        return this.fallbackAppId;
    }

    /**
     * Unlike the other getters this skips ensureInitialized, so before onStart it returns null.
     */
    public final List getFilteredPackages() {
        return filteredPackages;
    }

    /**
     * Returns true only when an earlier value exists and differs. For example, the sequence
     * null→"x"→"y"→"y" returns false, true, false. The new value is always stored, null included.
     */
    public final boolean updateValueChanged(String value) {
        boolean changed = false;
        if (previousValue != null && !previousValue.equals(value)) {
            changed = true;
        }

        previousValue = value;
        return changed;
    }

    /**
     * Must run on the worker thread. Besides building the record, it may fill signatureHash,
     * uniqueId, randomId and randomIdTime as side effects.
     */
    public final AppMetadata buildMetadata(String origin) {
        this.checkOnWorkerThread();
        String packageName = this.getPackageName2();
        String appIdentifier = this.getAppIdentifier();
        this.ensureInitialized();
        String versionName = this.versionName;
        this.ensureInitialized();
        long versionCode = this.versionCode;
        this.ensureInitialized();
        // Throws if onStart never set an installer name.
        LooperAwarePreconditions.requireNonNull(installerPackageName);
        String installerName = installerPackageName;
        this.manager.getFeatureFlags().load();
        this.ensureInitialized();
        this.checkOnWorkerThread();
        long appIdNumeric = signatureHash;
        // The package is hashed only while the cached value is still 0.
        if (appIdNumeric == 0L) {
            // hash of the first signing certificate; -1 when no digest or signature is available
            EventParamHelper utils = this.manager.getUtils();
            Context context = this.manager.getContext();
            String packageName2 = this.manager.getContext().getPackageName();
            utils.checkOnWorkerThread();
            LooperAwarePreconditions.requireNonNull(context);
            LooperAwarePreconditions.checkNotEmpty(packageName2);
            PackageManager packageManager = context.getPackageManager();
            MessageDigest messageDigest = EventParamHelper.getDigest();
            // -1 is the result when no digest is available or the package has no signatures.
            appIdNumeric = -1L;
            if (messageDigest == null) {
                utils.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss\u007fr"));
            } else if (packageManager != null) {
                try {
                    // When isSignedBy returns true, 0 is stored instead of a digest.
                    if (!utils.isSignedBy(context, packageName2)) {
                        // Flag 64 is PackageManager.GET_SIGNATURES. Only the first certificate is
                        // hashed, and bytesToLong turns the digest into a long.
                        Signature[] signatures = Wrappers.packageManager(context).getPackageInfo(utils.manager.getContext().getPackageName(), 64).signatures;
                        if (signatures != null && signatures.length > 0) {
                            appIdNumeric = EventParamHelper.bytesToLong(messageDigest.digest(signatures[0].toByteArray()));
                        } else {
                            utils.manager.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssx{"));
                        }
                    } else {
                        appIdNumeric = 0L;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    utils.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssxz"), e);
                    appIdNumeric = 0L;
                }
            } else {
                appIdNumeric = 0L;
            }

            // Results of 0 are also stored, so they are treated as "not computed" and retried on
            // the next call.
            this.signatureHash = appIdNumeric;
        }

        boolean appDebuggable = this.manager.isActive();
        // XOR with true negates the flag: hasLaunched false gives isFirstLaunch true.
        boolean isFirstLaunch = this.manager.getPreferences().hasLaunched ^ true;
        this.checkOnWorkerThread();
        String googleAppId = null;
        // googleAppId is resolved only while the manager is active and the skipClassLookup flag is
        // off. Otherwise it stays null.
        if (this.manager.isActive()) {
            ProviderHolder.triggerSync();
            if (this.manager.getFeatureFlags().getBoolean((String)null, CacheSettings.skipClassLookup)) {
                this.manager.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssxy"));
            } else {
                // optional class resolved by reflection; any failure leaves the value null
                try {
                    // If the class is absent, loadClass throws ClassNotFoundException, which is
                    // caught below and leaves googleAppId null.
                    Class listenerRegistrationClass = this.manager.getContext().getClassLoader().loadClass(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssxx"));
                    if (listenerRegistrationClass != null) {
                        Object registrationInstance = null;

                        try {
                            Class[] ctorParams = new Class[]{Context.class};
                            // A static method taking a Context, so invoke gets a null receiver.
                            // Any failure is logged and leaves the instance null.
                            Method createMethod = listenerRegistrationClass.getDeclaredMethod(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~uzr"), ctorParams);
                            registrationInstance = createMethod.invoke((Object)null, this.manager.getContext());
                        } catch (Exception e) {
                            this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssx}"));
                        }

                        if (registrationInstance != null) {
                            try {
                                // A no-argument method whose result is cast to String. Any
                                // exception, including a failed cast, is logged and leaves
                                // googleAppId null.
                                Method retrieveAppIdMethod = listenerRegistrationClass.getDeclaredMethod(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssx\u007f"), new Class[0]);
                                googleAppId = (String)retrieveAppIdMethod.invoke(registrationInstance);
                            } catch (Exception e) {
                                this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssx~"));
                            }
                        }
                    }
                } catch (ClassNotFoundException e) {
                }
            }
        } else {
            googleAppId = null;
        }

        long versionName2 = this.manager.getPreferences().firstOpenTime.get();
        // Picks the earlier of the start time and the stored first-open time, with 0 meaning "not
        // stored". For example, start 5000 and stored 3000 give 3000, while stored 0 gives 5000.
        long installTimeAndVersion = versionName2 == 0L ? this.manager.startTimeMillis : Math.min(this.manager.startTimeMillis, versionName2);
        this.ensureInitialized();
        int sourceFlag = this.sourceFlag;
        boolean fileBackedUpRecently = this.manager.getFeatureFlags().getBooleanFlag();
        EnginePreferences localPreferences = this.manager.getPreferences();
        localPreferences.checkOnWorkerThread();
        // A missing preference reads as false.
        boolean isCollectionEnabled = localPreferences.getPreferences().getBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssx|"), false);
        this.ensureInitialized();
        String fallbackId = this.fallbackAppId;
        Boolean analyticsCollectionDisabled = this.manager.getFeatureFlags().getOptionalBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssxs"));
        // Inverts the optional flag while keeping null: null stays null, true becomes false and
        // false becomes true.
        analyticsCollectionDisabled = analyticsCollectionDisabled == null ? null : !analyticsCollectionDisabled;
        long creationTimestamp = this.creationTime;
        List filteredPackages = this.filteredPackages;
        String currentConsentStatus = this.manager.getPreferences().getConsent().serialize();
        // Fixed once per instance. It is either a fresh random ID or one constant string,
        // depending on the flag when it is first needed.
        if (this.uniqueId == null) {
            if (this.manager.getFeatureFlags().getBoolean((String)null, CacheSettings.uniqueIdGeneration)) {
                this.uniqueId = this.manager.getUtils().generateRandomId();
            } else {
                this.uniqueId = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            }
        }

        String userId = this.uniqueId;
        FlagsHolder.initialize();
        String updatedVersionName = null;
        // The random ID is sent only when this flag is on. Otherwise the last AppMetadata argument
        // is null.
        if (this.manager.getFeatureFlags().getBoolean((String)null, CacheSettings.randomIdCollection)) {
            this.checkOnWorkerThread();
            if (this.randomIdTime != 0L) {
                long storedAppId = this.manager.getClock().currentTimeMillis();
                // renew the random id once it is older than a day
                if (this.randomId != null && storedAppId - this.randomIdTime > 86400000L && this.previousValue == null) {
                    this.regenerateRandomId();
                }
            }

            // Covers the first use, and also an earlier regenerateRandomId that produced null for
            // lack of consent, which is then retried on every call.
            if (this.randomId == null) {
                this.regenerateRandomId();
            }

            updatedVersionName = this.randomId;
        }

        // The fixed arguments 68000L, 0L and null are the same on every call. Only the gathered
        // values vary.
        return new AppMetadata(packageName, appIdentifier, versionName, versionCode, installerName, 68000L, appIdNumeric, origin, appDebuggable, isFirstLaunch, googleAppId, 0L, installTimeAndVersion, sourceFlag, fileBackedUpRecently, isCollectionEnabled, fallbackId, analyticsCollectionDisabled, creationTimestamp, filteredPackages, null, currentConsentStatus, userId, updatedVersionName);
    }

    public final String getPackageName2() {
       this.ensureInitialized();
       LooperAwarePreconditions.requireNonNull(appPackageName);
       return appPackageName;
   }

   /**
    * Unlike getPackageName2, this also requires the worker thread before returning the identifier.
    */
   public final String getAppIdentifier() {
       this.checkOnWorkerThread();
       this.ensureInitialized();
       LooperAwarePreconditions.requireNonNull(appIdentifier);
       return appIdentifier;
   }

    /**
     * Without analytics-storage consent, randomId becomes null but randomIdTime is still updated.
     */
    public final void regenerateRandomId() {
        this.checkOnWorkerThread();
        String newRandomId = null;
        if (!this.manager.getPreferences().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
            this.manager.getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssxr"));
        } else {
            // 16 secure random bytes read as a positive BigInteger (signum 1) give a non-negative
            // 128-bit value. Locale.US keeps the formatted digits independent of the device
            // locale.
            byte[] buff = new byte[16];
            this.manager.getUtils().getSecureRandom().nextBytes(buff);
            BigInteger randomValue = new BigInteger(1, buff);
            newRandomId = String.format(Locale.US, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssy{"), randomValue);
        }

        // Only the choice of message depends on whether an ID was made. The ID itself is not
        // logged.
        String value = newRandomId == null ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzp~") : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssyz");
        String messageFormat = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssyy");
        this.manager.getLogger().verbose().log(String.format(messageFormat, value));
        this.randomId = newRandomId;
        // Updated even when no ID was created, so the one-day age check counts from this attempt.
        this.randomIdTime = this.manager.getClock().currentTimeMillis();
    }
}
