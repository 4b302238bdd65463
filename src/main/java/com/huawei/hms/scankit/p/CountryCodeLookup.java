package com.huawei.hms.scankit.p;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenrevan.mename.LogUtil;
import com.telnenor.security.StringDecrypter;

import java.util.Locale;
import java.util.Objects;

public class CountryCodeLookup {
    private static final String TAG = "Da";
    private String source;
    /**
     * Both fields start at the same unknown marker that isKnown() tests against, so a lookup that
     * finds nothing leaves the object reporting "unknown".
     */
    private String countryCode = source = StringDecrypter.decrypt("t{p");

    public CountryCodeLookup(Context context, boolean preferNetworkCountry) {
        this.resolve(context, preferNetworkCountry);
        // Locale.ENGLISH keeps the upper-casing independent of the device language. For example, a
        // Turkish locale would otherwise turn "i" into a dotted capital.
        this.countryCode = this.countryCode.toUpperCase(Locale.ENGLISH);
    }

    // Calls a static (String, String) method by reflection; the default value is returned when the call cannot be made.
    private static String invokeStaticStringMethod(String methodName, String key, String className, String defaultValue) {
        if (!TextUtils.isEmpty(methodName) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(className)) {
            try {
                Class<?> clazz = Class.forName(className);
                // The Class object is passed as the receiver, which a static method ignores.
                // Runtime exceptions still propagate; checked reflection failures fall back to the
                // default value.
                return (String) clazz.getMethod(methodName, String.class, String.class).invoke(clazz, key, defaultValue);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecrypter.decrypt("}{qu}"), e);
                return defaultValue;
            }
        }
        LogUtil.log(TAG, StringDecrypter.decrypt("}{qu|"));
        return defaultValue;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    /**
     * True once any source has stored something other than the unknown marker.
     */
    private boolean isKnown() {
        return !StringDecrypter.decrypt("t{p").equals(this.countryCode);
    }

    // Falls back to the unknown value unless a two-letter code was found.
    private void validateCode() {
        String code = this.countryCode;
        if (code == null || code.length() != 2) {
            this.source = this.countryCode = StringDecrypter.decrypt("t{p");
        }
    }

    private void readFromTelephony(Context context, boolean preferNetworkCountry) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(StringDecrypter.decrypt("~zr"));
        if (telephonyManager != null) {
            // Phone type 2 is CDMA. Such devices always take the SIM country here, even when the
            // network country is preferred.
            if (preferNetworkCountry && telephonyManager.getPhoneType() != 2) {
                this.countryCode = telephonyManager.getNetworkCountryIso();
                this.source = StringDecrypter.decrypt("}{qus");
                LogUtil.log(TAG, StringDecrypter.decrypt("}{qur") + this.countryCode);
            } else {
                this.countryCode = telephonyManager.getSimCountryIso();
                this.source = StringDecrypter.decrypt("}{v|{");
                LogUtil.log(TAG, StringDecrypter.decrypt("}{v|z") + this.countryCode);
            }
        }

        this.validateCode();
    }

    // Each source is tried in turn until one of them yields a country code.
    private void resolve(Context context, boolean preferNetworkCountry) {
        // This check sits outside the try, so a null context throws from the constructor instead
        // of being logged and swallowed.
        Objects.requireNonNull(context, StringDecrypter.decrypt("}{v|y"));
        try {
            // The order is d(), then telephony, then c(). The first step that leaves a known code
            // ends the search.
            this.d();
            if (this.isKnown()) {
                LogUtil.log(TAG, StringDecrypter.decrypt("}{v|x"));
                return;
            }

            this.readFromTelephony(context, preferNetworkCountry);
            if (this.isKnown()) {
                LogUtil.log(TAG, StringDecrypter.decrypt("}{v|\u007f"));
                return;
            }

            this.c();
            if (this.isKnown()) {
                LogUtil.log(TAG, StringDecrypter.decrypt("}{v|~"));
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecrypter.decrypt("}{ruz"));
        }
    }

    private void c() {
        String unknown = StringDecrypter.decrypt("t{p");
        this.countryCode = invokeStaticStringMethod(StringDecrypter.decrypt("}\u007fq"), StringDecrypter.decrypt("}~s"),
                StringDecrypter.decrypt("}\u007fp"), unknown);
        this.source = StringDecrypter.decrypt("}{v|}");
        LogUtil.log(TAG, StringDecrypter.decrypt("}{v||") + this.countryCode);
        // The reflected value is kept only when it matches this one string, ignoring case. Any
        // other result resets both fields.
        if (!StringDecrypter.decrypt("~ywu").equalsIgnoreCase(this.countryCode)) {
            LogUtil.log(TAG, StringDecrypter.decrypt("}{v|s"));
            this.countryCode = unknown;
            this.source = unknown;
        }
    }

    private void d() {
        this.source = StringDecrypter.decrypt("}{v|r");
        String unknown = StringDecrypter.decrypt("t{p");
        this.countryCode = invokeStaticStringMethod(StringDecrypter.decrypt("}\u007fq"), StringDecrypter.decrypt("}~w"),
                StringDecrypter.decrypt("}\u007fp"), unknown);
        LogUtil.log(TAG, StringDecrypter.decrypt("}{v}{") + this.countryCode);
        // A value equal to either of these two strings is discarded. Anything else must still pass
        // the two-letter check.
        if (!StringDecrypter.decrypt("}{rzy").equalsIgnoreCase(this.countryCode)) {
            if (!StringDecrypter.decrypt("}{rzx").equalsIgnoreCase(this.countryCode)) {
                this.validateCode();
                return;
            }
        }

        LogUtil.log(TAG, StringDecrypter.decrypt("}{v}z"));
        this.countryCode = unknown;
        this.source = unknown;
    }
}
