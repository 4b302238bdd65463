/*
 * Resolves a country code once, at construction: it starts from a fixed default, asks GrsApp for
 * the issue country code of the given Context, logs when a non-default value came back, and
 * upper-cases whatever it ends up holding.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.telnenor.security.StringDecrypter;

import java.util.Locale;

public class CountryCodeProvider {
    private static final String TAG = "Cc";

    private String defaultCountryCode = StringDecrypter.decrypt("t{p");
    /**
     * Field initializers run in declaration order, so defaultCountryCode is already set when it is
     * copied here.
     */
    private String countryCode = defaultCountryCode;

    public CountryCodeProvider(Context curContext, boolean isEmuiOs) {
        initCountryCode(curContext, isEmuiOs);
        // Locale.ENGLISH keeps the case mapping independent of the device locale.
        countryCode = countryCode.toUpperCase(Locale.ENGLISH);
    }

    public String getCountryCode() {
        return countryCode;
    }

    private void initCountryCode(Context curContext, boolean isEmuiOs) {
        String warningMessage = StringDecrypter.decrypt("}{ruz");
        // With a null Context, or when the lookup throws, countryCode keeps the default.
        if (curContext != null) {
            try {
                countryCode = GrsApp.getInstance().getIssueCountryCode(curContext);
                if (hasCountryCode()) {
                    Logger.i(TAG, StringDecrypter.decrypt("}{ruy"));
                }
            } catch (NullPointerException e) {
                Logger.w(TAG, warningMessage);
            } catch (Exception e) {
                Logger.w(TAG, warningMessage);
            }
        }
    }

    /**
     * Compares against a freshly decrypted copy of the same literal used for the default.
     */
    private boolean hasCountryCode() {
        return !StringDecrypter.decrypt("t{p").equals(countryCode);
    }
}
