package com.huawei.hms.scankit.p;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenrevan.mename.LogUtil;
import com.telnenor.security.StringDecrypter;

import java.util.Locale;
import java.util.Objects;

public class Da {
    private static final String a = "Da";
    private String b;
    /**
     * Both fields start at the same unknown marker that e() tests against, so a lookup that finds
     * nothing leaves the object reporting "unknown".
     */
    private String c = b = StringDecrypter.decrypt("t{p");

    public Da(Context context, boolean preferNetworkCountry) {
        this.b(context, preferNetworkCountry);
        // Locale.ENGLISH keeps the upper-casing independent of the device language. For example, a
        // Turkish locale would otherwise turn "i" into a dotted capital.
        this.c = this.c.toUpperCase(Locale.ENGLISH);
    }

    // Calls a static (String, String) method by reflection; the default value is returned when the call cannot be made.
    private static String a(String methodName, String key, String className, String defaultValue) {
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
                LogUtil.log(a, StringDecrypter.decrypt("}{qu}"), e);
                return defaultValue;
            }
        }
        LogUtil.log(a, StringDecrypter.decrypt("}{qu|"));
        return defaultValue;
    }

    public String a() {
        return this.c;
    }

    /**
     * True once any source has stored something other than the unknown marker.
     */
    private boolean e() {
        return !StringDecrypter.decrypt("t{p").equals(this.c);
    }

    // Falls back to the unknown value unless a two-letter code was found.
    private void b() {
        String code = this.c;
        if (code == null || code.length() != 2) {
            this.b = this.c = StringDecrypter.decrypt("t{p");
        }
    }

    private void a(Context context, boolean preferNetworkCountry) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(StringDecrypter.decrypt("~zr"));
        if (telephonyManager != null) {
            // Phone type 2 is CDMA. Such devices always take the SIM country here, even when the
            // network country is preferred.
            if (preferNetworkCountry && telephonyManager.getPhoneType() != 2) {
                this.c = telephonyManager.getNetworkCountryIso();
                this.b = StringDecrypter.decrypt("}{qus");
                LogUtil.log(a, StringDecrypter.decrypt("}{qur") + this.c);
            } else {
                this.c = telephonyManager.getSimCountryIso();
                this.b = StringDecrypter.decrypt("}{v|{");
                LogUtil.log(a, StringDecrypter.decrypt("}{v|z") + this.c);
            }
        }

        this.b();
    }

    // Each source is tried in turn until one of them yields a country code.
    private void b(Context context, boolean preferNetworkCountry) {
        // This check sits outside the try, so a null context throws from the constructor instead
        // of being logged and swallowed.
        Objects.requireNonNull(context, StringDecrypter.decrypt("}{v|y"));
        try {
            // The order is d(), then telephony, then c(). The first step that leaves a known code
            // ends the search.
            this.d();
            if (this.e()) {
                LogUtil.log(a, StringDecrypter.decrypt("}{v|x"));
                return;
            }

            this.a(context, preferNetworkCountry);
            if (this.e()) {
                LogUtil.log(a, StringDecrypter.decrypt("}{v|\u007f"));
                return;
            }

            this.c();
            if (this.e()) {
                LogUtil.log(a, StringDecrypter.decrypt("}{v|~"));
            }
        } catch (Exception e) {
            LogUtil.log(a, StringDecrypter.decrypt("}{ruz"));
        }
    }

    private void c() {
        String unknown = StringDecrypter.decrypt("t{p");
        this.c = a(StringDecrypter.decrypt("}\u007fq"), StringDecrypter.decrypt("}~s"),
                StringDecrypter.decrypt("}\u007fp"), unknown);
        this.b = StringDecrypter.decrypt("}{v|}");
        LogUtil.log(a, StringDecrypter.decrypt("}{v||") + this.c);
        // The reflected value is kept only when it matches this one string, ignoring case. Any
        // other result resets both fields.
        if (!StringDecrypter.decrypt("~ywu").equalsIgnoreCase(this.c)) {
            LogUtil.log(a, StringDecrypter.decrypt("}{v|s"));
            this.c = unknown;
            this.b = unknown;
        }
    }

    private void d() {
        this.b = StringDecrypter.decrypt("}{v|r");
        String unknown = StringDecrypter.decrypt("t{p");
        this.c = a(StringDecrypter.decrypt("}\u007fq"), StringDecrypter.decrypt("}~w"),
                StringDecrypter.decrypt("}\u007fp"), unknown);
        LogUtil.log(a, StringDecrypter.decrypt("}{v}{") + this.c);
        // A value equal to either of these two strings is discarded. Anything else must still pass
        // the two-letter check.
        if (!StringDecrypter.decrypt("}{rzy").equalsIgnoreCase(this.c)) {
            if (!StringDecrypter.decrypt("}{rzx").equalsIgnoreCase(this.c)) {
                this.b();
                return;
            }
        }

        LogUtil.log(a, StringDecrypter.decrypt("}{v}z"));
        this.c = unknown;
        this.b = unknown;
    }
}
