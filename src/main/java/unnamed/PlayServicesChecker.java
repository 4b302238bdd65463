/*
 * Checks whether the Google Play services package named by the decrypted constant is installed,
 * signed as expected, new enough and enabled, and offers smaller helpers around that package.
 * getPlayServicesStatus runs an ordered chain of checks and returns the first failing status code,
 * or 0 when all pass. isUserResolvableError accepts exactly the failure codes that chain can
 * return (1, 2, 3 and 9). isServiceAvailable and isAppInstalledAndEnabled handle the
 * installed-or-installing case. State is held in static fields: verifyPackage caches its result,
 * clearNotification acts only once per process, and versionChecked lets the manifest check be
 * skipped.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.common.util.DeviceProperties;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.util.UidVerifier;
import com.google.android.gms.common.wrappers.Wrappers;
import com.fenrevan.mename.AppLog;
import com.telnenor.security.StringDecrypter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayServicesChecker
{
    /**
     * The same literal 12451000 is compared directly in getPlayServicesStatus, so changing this
     * field alone does not change that check.
     */
    @Deprecated
    public static final int requiredVersion = 12451000;
    /**
     * Set by the first clearNotification call, so the cancel runs at most once per process.
     */
    public static final AtomicBoolean notificationCleared = new AtomicBoolean();
    /**
     * When true, getPlayServicesStatus skips the manifest version check. Nothing in this class
     * sets it.
     */
    public static final AtomicBoolean versionChecked = new AtomicBoolean();
    /**
     * Cached result of verifyPackage. It is only meaningful once verificationDone is true.
     */
    public static boolean isVerified = false;
    public static boolean verificationDone = false;

    @Deprecated
    public static void clearNotification(Context context) {
        // getAndSet returns the previous value. Only the first caller gets past this line, even if
        // the cancel below then fails.
        if(PlayServicesChecker.notificationCleared.getAndSet(true)) {
            return;
        }

        // A missing manager is skipped and a SecurityException is swallowed. Either way the flag
        // stays set and no retry happens.
        try {
            NotificationManager manager = (NotificationManager)context.getSystemService(StringDecrypter.decrypt("y|v{"));
            if(manager != null) {
                manager.cancel(10436);
            }
        }
        catch(SecurityException ignored) {
        }
    }

    @Deprecated
    public static int getInstalledVersionCode(Context context) {
        try {
            // Returns 0 when the package is not installed, so 0 cannot be told apart from a real
            // version code of 0.
            return context.getPackageManager().getPackageInfo(StringDecrypter.decrypt("}}p}~"), 0).versionCode;
        }
        catch(PackageManager.NameNotFoundException e) {
            AppLog.log(StringDecrypter.decrypt("~\u007fu|s"), StringDecrypter.decrypt("~\u007fu|r"));
            return 0;
        }
    }

    public static Resources getPackageResources(Context context) {
        try {
            // Returns null when the package is absent, so callers must check for null before use.
            return context.getPackageManager().getResourcesForApplication(StringDecrypter.decrypt("}}p}~"));
        }
        catch(PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The first call computes the result and caches it; later calls reuse it. The final result
     * also depends on the build type.
     */
    public static boolean verifyPackage(Context context) {
        if(!PlayServicesChecker.verificationDone) {
            try {
                PackageInfo info = Wrappers.packageManager(context).getPackageInfo(StringDecrypter.decrypt("}}p}~"), 64);
                GoogleSignatureVerifier.getInstance(context);
                // A null PackageInfo, or any other combination of the two zzb results, leaves
                // isVerified false.
                if(info != null && !GoogleSignatureVerifier.zzb(info, false) && GoogleSignatureVerifier.zzb(info, true)) {
                    PlayServicesChecker.isVerified = true;
                }
                else {
                    PlayServicesChecker.isVerified = false;
                }
            }
            catch(PackageManager.NameNotFoundException e) {
                // On a missing package isVerified keeps its earlier value, which is false unless
                // an earlier run set it.
                AppLog.log(StringDecrypter.decrypt("~\u007fu|s"), StringDecrypter.decrypt("~\u007fu}{"), e);
            }
            finally {
                // Runs in finally, so a failed lookup is cached too and is never retried in this
                // process.
                PlayServicesChecker.verificationDone = true;
            }
        }

        // An unverified package is accepted only on non-user builds; on a user build it makes the
        // method return false.
        if(!PlayServicesChecker.isVerified) {
            if(DeviceProperties.isUserBuild()) {
                return false;
            }
            else {
                return true;
            }
        }

        return true;
    }

    @Deprecated
    public static int getPlayServicesStatus(Context context, int minVersion) {
        int missingStatus = 1;
        String tag = StringDecrypter.decrypt("~\u007fu|s");
        try {
            // The lookup is only a probe: a failure is logged and the checks continue.
            context.getResources().getString(ThemeResources2.themeStyle);
        }
        catch(Throwable ignored) {
            AppLog.log(tag, StringDecrypter.decrypt("~\u007fu}z"));
        }

        String ownPackage = context.getPackageName();
        String gmsPackage = StringDecrypter.decrypt("}}p}~");
        // The check is skipped when the calling app is the package itself or when versionChecked
        // is true.
        if(!gmsPackage.equals(ownPackage) && !PlayServicesChecker.versionChecked.get()) {
            // zzah.zza reads the manifest value. 0 means it is absent, and any other value must
            // equal 12451000 exactly.
            int manifestVersion = zzah.zza(context);
            if(manifestVersion == 0) {
                throw new GooglePlayServicesMissingManifestValueException();
            }

            if(manifestVersion != 12451000) {
                throw new GooglePlayServicesIncorrectManifestValueException(manifestVersion);
            }
        }

        boolean needsStoreCheck;
        // Wearable and auto devices skip every store-package check below, and storeInfo stays
        // null.
        if(!DeviceProperties.isWearable(context) && !DeviceProperties.isAuto(context)) {
            needsStoreCheck = true;
        }
        else {
            needsStoreCheck = false;
        }

        // A negative minVersion fails this precondition before any package lookup.
        LooperAwarePreconditions.checkArgument(minVersion >= 0);
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo storeInfo;
        if(needsStoreCheck) {
            try {
                // Flags 8256 are 64 + 8192. Signatures are read from this PackageInfo at the
                // comparison below.
                storeInfo = packageManager.getPackageInfo(StringDecrypter.decrypt("}~ry\u007f"), 8256);
            }
            catch(PackageManager.NameNotFoundException e) {
                AppLog.log(tag, String.valueOf(packageName).concat(StringDecrypter.decrypt("~\u007fu}y")));
                return 9;
            }
        }
        else {
            storeInfo = null;
        }

        PackageInfo gmsInfo;
        try {
            gmsInfo = packageManager.getPackageInfo(gmsPackage, 64);
        }
        catch(PackageManager.NameNotFoundException e) {
            AppLog.log(tag, String.valueOf(packageName).concat(StringDecrypter.decrypt("~\u007fu~{")));
            return missingStatus;
        }

        GoogleSignatureVerifier.getInstance(context);
        if(!GoogleSignatureVerifier.zzb(gmsInfo, true)) {
            AppLog.log(tag, String.valueOf(packageName).concat(StringDecrypter.decrypt("~\u007fu}x")));
            return 9;
        }

        if(needsStoreCheck) {
            // On this path storeInfo was assigned in the try block above, so the null check is a
            // guard rather than a branch.
            LooperAwarePreconditions.requireNonNull(storeInfo);
            if(!GoogleSignatureVerifier.zzb(storeInfo, true)) {
                AppLog.log(tag, String.valueOf(packageName).concat(StringDecrypter.decrypt("~\u007fu}\u007f")));
                return 9;
            }
        }

        // The store package and the services package must share the same first signature. Only
        // index 0 is compared.
        if(needsStoreCheck && storeInfo != null && !storeInfo.signatures[0].equals(gmsInfo.signatures[0])) {
            AppLog.log(tag, String.valueOf(packageName).concat(StringDecrypter.decrypt("~\u007fu}~")));
            return 9;
        }

        // Both version codes pass through the same TimeUnits.millisToSeconds call before they are
        // compared. The log line includes the required and installed versions.
        if(TimeUnits.millisToSeconds(gmsInfo.versionCode) < TimeUnits.millisToSeconds(minVersion)) {
            int installedVersion = gmsInfo.versionCode;
            AppLog.log(tag, StringDecrypter.decrypt("~\u007fu}}") + packageName + StringDecrypter.decrypt("~\u007fu}|") + minVersion + StringDecrypter.decrypt("~\u007fu}s") + installedVersion);
            return 2;
        }

        ApplicationInfo appInfo = gmsInfo.applicationInfo;
        // Some PackageInfo results carry no applicationInfo, so it is fetched separately. Failing
        // there is logged with Log.wtf and reported as missing (1).
        if(appInfo == null) {
            try {
                appInfo = packageManager.getApplicationInfo(gmsPackage, 0);
            }
            catch(PackageManager.NameNotFoundException e) {
                Log.wtf(tag, String.valueOf(packageName).concat(StringDecrypter.decrypt("~\u007fu}r")), e);
                return missingStatus;
            }
        }

        // A disabled package gives 3. Reaching the end means every check passed, so the result is
        // 0.
        if(!appInfo.enabled) {
            return 3;
        }

        return 0;
    }

    /**
     * Before API 18 this always returns false. It returns true only when the app's restrictions
     * bundle maps the fixed key to the fixed value. A missing bundle, a missing key or any other
     * value gives false.
     */
    @TargetApi(value=18) public static boolean isUserRestricted(Context context) {
        if(PlatformVersion.isAtLeastJellyBeanMR2()) {
            Object service = context.getSystemService(StringDecrypter.decrypt("uxt|"));
            // A null UserManager makes this precondition fail instead of returning false.
            LooperAwarePreconditions.requireNonNull(service);
            Bundle restrictions = ((UserManager)service).getApplicationRestrictions(context.getPackageName());
            if(restrictions != null) {
                if(StringDecrypter.decrypt("}\u007ftu").equals(restrictions.getString(StringDecrypter.decrypt("~\u007fu~z")))) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return false;
    }

    /**
     * On API 21 and later, a pending installer session for the package returns true before the
     * enabled state is looked at. An exception while listing sessions returns false without trying
     * the lookup below.
     */
    @TargetApi(value=21) public static boolean isAppInstalledAndEnabled(Context context, String packageName) {
        List<PackageInstaller.SessionInfo> sessions;
        boolean isGmsPackage = packageName.equals(StringDecrypter.decrypt("}}p}~"));
        if(PlatformVersion.isAtLeastLollipop()) {
            try {
                sessions = context.getPackageManager().getPackageInstaller().getAllSessions();
            }
            catch(Exception e) {
                return false;
            }

            Iterator<PackageInstaller.SessionInfo> iterator = sessions.iterator();
            while(iterator.hasNext()) {
                if(packageName.equals(iterator.next().getAppPackageName())) {
                    return true;
                }
            }
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // The services package only needs to be enabled. Any other package must also not be
            // restricted by isUserRestricted. A package that is not found gives false.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 8192);
            if(isGmsPackage) {
                return appInfo.enabled;
            }
            else {
                if(appInfo.enabled && !PlayServicesChecker.isUserRestricted(context)) {
                    return true;
                }

                return false;
            }
        }
        catch(PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Deprecated @TargetApi(value=19) public static boolean checkAppOp(Context context, int uid, String packageName) {
        return UidVerifier.uidHasPackageName(context, uid, packageName);
    }

    @Deprecated public static String getErrorStringCode(int code) {
        return GooglePlayServicesUtilLight.getErrorString(code);
    }

    /**
     * Returns null when the package is not installed. Flags 3 are passed to createPackageContext
     * as given.
     */
    public static Context createGmsContext(Context context) {
        try {
            return context.createPackageContext(StringDecrypter.decrypt("}}p}~"), 3);
        }
        catch(PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Code 18 is always treated as available. Code 1 becomes true only if the package is
     * installing or installed and enabled. Every other code gives false.
     */
    @Deprecated public static boolean isServiceAvailable(Context context, int code) {
        if(code == 18) {
            return true;
        }

        if(code == 1) {
            return PlayServicesChecker.isAppInstalledAndEnabled(context, StringDecrypter.decrypt("}}p}~"));
        }

        return false;
    }

    /**
     * Returns true exactly for 1, 2, 3 and 9, the failure codes getPlayServicesStatus returns.
     */
    @Deprecated public static boolean isUserResolvableError(int code) {
        if(code != 1 && code != 2 && code != 3 && code != 9) {
            return false;
        }

        return true;
    }
}
