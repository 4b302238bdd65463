package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * App-wide GRS settings: the brand prefix of the asset files (none in this app) and the name of
 * the app's own GRS config file, and the device's issuing country.
 */
public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    private volatile String appConfigName;

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** The brand prefix of the GRS asset names, followed by separator; empty without a brand. */
    public String getBrand(String separator) {
        return "";
    }

    public String getAppConfigName() {
        return appConfigName;
    }

    public void setAppConfigName(String appConfigName) {
        this.appConfigName = appConfigName;
    }

    /**
     * The country the device was issued for, upper case: the SIM's country, else the network's,
     * else the locale's.
     */
    public String getIssueCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(country) && tm != null) {
            country = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ROOT);
    }
}
