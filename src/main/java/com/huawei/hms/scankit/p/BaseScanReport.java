package com.huawei.hms.scankit.p;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.huawei.hms.framework.common.SystemPropUtils;
import com.fenrevan.mename.LogHelper;
import com.telnenor.security.StringDecrypter;

import java.util.LinkedHashMap;

/**
 * Collects app and device details into reportFields when constructed; reportFields keeps entries
 * in the order collectAppAndDeviceInfo(Bundle) puts them.
 */
public abstract class BaseScanReport {
    public LinkedHashMap<String, String> reportFields = new LinkedHashMap<>();

    public volatile long startMillis;

    public Context context;

    public static String UNKNOWN_FORMAT = "FORMAT_UNKNOWN";

    public static String OTHER_FORM = "OTHER";

    public static SparseArray<String> SCAN_TYPE_NAMES = new ScanTypeNames();

    public static SparseArray<String> SCAN_FORM_NAMES = new ScanFormNames();

    /**
     * context must be assigned before collectAppAndDeviceInfo(bundle) runs, because
     * collectAppAndDeviceInfo reads the package name and package manager from it.
     */
    public BaseScanReport(Bundle bundle, Context context) {
        this.context = context;
        collectAppAndDeviceInfo(bundle);
    }

    /**
     * Codes with no entry in SCAN_TYPE_NAMES map to UNKNOWN_FORMAT, so this never returns null.
     */
    public static String getScanTypeName(int i) {
        return SCAN_TYPE_NAMES.get(i, UNKNOWN_FORMAT);
    }

    public static String getScanFormName(int i) {
        return SCAN_FORM_NAMES.get(i, OTHER_FORM);
    }

    /**
     * Two separate try blocks: a failed package lookup still lets the device entries be filled.
     * Entries put before an exception stay in reportFields.
     */
    private void collectAppAndDeviceInfo(Bundle bundle) {
        String failureMessage = StringDecrypter.decrypt("}{s{z");
        String tag = StringDecrypter.decrypt("}{s{y");
        try {
            String packageName = this.context.getPackageName();
            reportFields.put(StringDecrypter.decrypt("uyr"), packageName);
            String bundleKey = StringDecrypter.decrypt("xyrt");
            // The bundle value replaces the package name only when its key is present. A present
            // key with a null value stores null.
            if (bundle != null && bundle.containsKey(bundleKey)) {
                reportFields.put(bundleKey, bundle.getString(bundleKey));
            } else {
                reportFields.put(bundleKey, packageName);
            }
            PackageManager packageManager = this.context.getPackageManager();
            // Flag 128 is GET_META_DATA. Without it metaData is not loaded and a(Bundle) below
            // gets null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            reportFields.put(StringDecrypter.decrypt("\u007f~u\u007f"), applicationInfo.loadLabel(packageManager).toString());
            reportFields.put(StringDecrypter.decrypt("xz{"), a(applicationInfo.metaData));
            reportFields.put(StringDecrypter.decrypt("}{s{x"), c());
        } catch (PackageManager.NameNotFoundException e) {
            com.huawei.hms.scankit.util.a_2.b(tag, StringDecrypter.decrypt("}{s{\u007f"));
        } catch (Exception e) {
            com.huawei.hms.scankit.util.a_2.b(tag, failureMessage);
        }
        try {
            reportFields.put(StringDecrypter.decrypt("}{s{~"), b());
            if (e()) {
                reportFields.put(StringDecrypter.decrypt("}{s}r"), StringDecrypter.decrypt("}~u{"));
            } else {
                reportFields.put(StringDecrypter.decrypt("}{s}r"), StringDecrypter.decrypt("}{s{}"));
            }
            reportFields.put(StringDecrypter.decrypt("u}w{"), StringDecrypter.decrypt("}{s{|"));
            reportFields.put(StringDecrypter.decrypt("}{s}|"), DeviceInfoUtil.getNetworkOperator(this.context));
            reportFields.put(StringDecrypter.decrypt("}{s}s"), DeviceInfoUtil.getNetworkType(this.context));
            reportFields.put(StringDecrypter.decrypt("z~p"), DeviceInfoUtil.getCountryCode(this.context, false));
            reportFields.put(StringDecrypter.decrypt("}{s~{"), DeviceInfoUtil.getModel());
            reportFields.put(StringDecrypter.decrypt("~xv~"), DeviceInfoUtil.getSystemProperty());
            reportFields.put(StringDecrypter.decrypt("}{s~z"), DeviceInfoUtil.getOsVersion());
            reportFields.put(StringDecrypter.decrypt("}{s~x"), DeviceInfoUtil.getDefaultValue());
        } catch (RuntimeException re) {
            com.huawei.hms.scankit.util.a_2.b(tag, StringDecrypter.decrypt("}{s{s"));
        } catch (Exception e) {
            com.huawei.hms.scankit.util.a_2.b(tag, failureMessage);
        }
    }

    // Returns the value of the first known metadata key present in the bundle.
    private String a(Bundle bundle) {
        String[] keyArray = new String[]{StringDecrypter.decrypt("}{sz\u007f"), StringDecrypter.decrypt("}{sz~"), StringDecrypter.decrypt("}{sz}"),
                StringDecrypter.decrypt("}{sz|")
        };
        if (bundle != null) {
            // The bound 4 must match keyArray's length. Keys are tried in array order. A null
            // bundle or no match falls through to the default.
            for (int i = 0; i < 4; i++) {
                String key = keyArray[i];
                if (bundle.getString(key) != null) {
                    return bundle.getString(key);
                }
            }
        }
        return StringDecrypter.decrypt("}{szs");
    }

    /**
     * Any failure returns the default set first instead of throwing.
     */
    private String c() {
        String versionName = StringDecrypter.decrypt("}~u{");
        PackageManager packageManager;
        try {
            packageManager = this.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(StringDecrypter.decrypt("{zzy"), 0);
            // This can be null if the package declares no version name.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            return versionName;
        }
        return versionName;
    }

    private String b() {
        // Only API level 24 gets the first value; every other level gets the second.
        if (Build.VERSION.SDK_INT == 24) {
            return StringDecrypter.decrypt("}{szr");
        }
        return StringDecrypter.decrypt("}{s{{");
    }

    private boolean e() {
        return true;
    }

    public boolean isReportEnabled() {
        // This check runs first and returns false before any other condition is read.
        if (com.huawei.hms.scankit.util.b.c(this.context)) {
            LogHelper.log(StringDecrypter.decrypt("}{s{y"), StringDecrypter.decrypt("}{s{r"));
            return false;
        }
        try {
            if (e() || d()) {
                return true;
            }
            // A missing setting reads as 0, so only an explicit 1 enables.
            if (Settings.Secure.getInt(this.context.getContentResolver(), StringDecrypter.decrypt("t~z~"), 0) == 1) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    // True when the system property, the network country and the SIM country all match the expected code.
    private boolean d() {
        String countryCode = StringDecrypter.decrypt("tywy");
        String getSim1 = StringDecrypter.decrypt("}\u007fq");
        String getSim2 = StringDecrypter.decrypt("}~w");
        String getSim3 = StringDecrypter.decrypt("}\u007fp");
        String getSim4 = StringDecrypter.decrypt("t{p");
        try {
            String property = SystemPropUtils.getProperty(getSim1, getSim2, getSim3, getSim4);
            TelephonyManager telephonyManager = (TelephonyManager) this.context.getApplicationContext().getSystemService(StringDecrypter.decrypt("~zr"));
            String networkCountryIso = telephonyManager.getNetworkCountryIso();
            String simCountryIso = telephonyManager.getSimCountryIso();
            // equalsIgnoreCase returns false for null, so a missing property or country ISO gives
            // false. An exception, such as a null telephony service, also gives false.
            return countryCode.equalsIgnoreCase(property) && countryCode.equalsIgnoreCase(networkCountryIso) && countryCode.equalsIgnoreCase(simCountryIso);
        } catch (Exception e) {
            return false;
        }
    }
}
