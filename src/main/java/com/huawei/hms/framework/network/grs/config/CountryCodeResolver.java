/*
 * Turns a country-source setting into a country value. getCountryCode is the entry point: it
 * returns null for empty input, maps two special inputs straight to a fixed result, and passes
 * everything else to resolveCountry. resolveCountry splits the setting into tokens. Each
 * recognised token names one source: the service, registration or issue country carried by
 * GrsBaseInfo, or a ServerCountryLookup call. The first source that yields a usable value wins,
 * and a fixed default is returned when none does.
 */
package com.huawei.hms.framework.network.grs.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.g.ServerCountryLookup;
import com.telnenor.security.StringDecrypter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CountryCodeResolver {
    private static final String TAG = "e";

    /**
     * Immutable set of the accepted tokens; resolveCountry skips any token not in it, after
     * trimming.
     */
    public static final Set<String> countryKeywords = Collections.unmodifiableSet(new HashSet<String>(16) {

        {
            add(StringDecrypter.decrypt("}yz\u007f\u007f"));
            add(StringDecrypter.decrypt("}yz\u007fx"));
            add(StringDecrypter.decrypt("}yz\u007f~"));
            add(StringDecrypter.decrypt("}y{y\u007f"));
        }
    });

    /**
     * Tokens are tried in their order in countryCode. A source whose value is empty or equals one
     * fixed sentinel string is passed over, and the loop moves on to the next token. For example,
     * if the first token names the registration country and that value is empty, the second token
     * decides.
     */
    private static String resolveCountry(Context context, GrsCacheManager grsCacheManager, String countryCode, GrsBaseInfo grsBaseInfo, boolean deCrypt) {
        String serCountry = grsBaseInfo.getSerCountry();
        String regCountry = grsBaseInfo.getRegCountry();
        String issueCountry = grsBaseInfo.getIssueCountry();
        String country = null;
        String[] strings = countryCode.split(StringDecrypter.decrypt("xrr"));
        for (String string : strings) {
            if (!countryKeywords.contains(string.trim())) {
                continue;
            }

            if ((StringDecrypter.decrypt("}yz\u007f\u007f").equals(string.trim())) && !TextUtils.isEmpty(serCountry) && !StringDecrypter.decrypt("t{p").equals(serCountry)) {
                country = serCountry;
                Logger.i(TAG, StringDecrypter.decrypt("}y{y~") + country);
                break;
            }

            if ((StringDecrypter.decrypt("}yz\u007fx").equals(string.trim())) && !TextUtils.isEmpty(regCountry) && !StringDecrypter.decrypt("t{p").equals(regCountry)) {
                country = regCountry;
                Logger.i(TAG, StringDecrypter.decrypt("}y{y}") + country);
                break;
            }
            if ((StringDecrypter.decrypt("}yz\u007f~").equals(string.trim())) && !TextUtils.isEmpty(issueCountry) && !StringDecrypter.decrypt("t{p").equals(issueCountry)) {
                country = issueCountry;
                Logger.i(TAG, StringDecrypter.decrypt("}y{y|") + country);
                break;
            }

            // The lookup token ends the search at once and returns its result directly, so the
            // fixed default below never applies on this branch.
            if ((StringDecrypter.decrypt("}y{y\u007f").equals(string.trim()))) {
                country = new ServerCountryLookup(context, grsCacheManager, grsBaseInfo).getCountry(deCrypt);
                Logger.i(TAG, StringDecrypter.decrypt("}y{ys") + country);
                // the fetched value is returned as is, even when it is null
                return country;
            }
        }
        // Reached only when no token selected a value, including the case where countryCode holds
        // no recognised token at all.
        if (null == country) {
            country = StringDecrypter.decrypt("}x");
        }
        return country;
    }

    /**
     * An empty countryCode is logged as a warning and yields null. The two special inputs return a
     * fixed result without reading grsBaseInfo or calling the lookup.
     */
    public static String getCountryCode(Context context, GrsCacheManager grsCacheManager, String countryCode, GrsBaseInfo grsBaseInfo, boolean deCrypt) {
        if (TextUtils.isEmpty(countryCode)) {
            Logger.w(TAG, StringDecrypter.decrypt("}y{yr"));
            return null;
        }

        if (StringDecrypter.decrypt("}y{z{").equals(countryCode) || StringDecrypter.decrypt("}y{zz").equals(countryCode)) {
            Logger.v(TAG, StringDecrypter.decrypt("}y{zy"));
            return StringDecrypter.decrypt("}y{xz");
        }

        return resolveCountry(context, grsCacheManager, countryCode, grsBaseInfo, deCrypt);
    }

}
