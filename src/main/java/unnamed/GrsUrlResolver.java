/*
 * Resolves a service URL for a country, either through the GRS client or, for one particular
 * service name, from local configuration. getGrsUrl and getGrsUrlForService both call
 * getCachedGrsUrl with a fixed default key; getGrsUrl takes the country from NetworkStateUtils,
 * while getGrsUrlForService takes it from the caller. getCachedGrsUrl either reads Config or calls
 * fetchGrsUrl, which builds a GrsBaseInfo and asks a new GrsClient for the URL. Each resolved URL
 * is logged at debug level together with the service and the country.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hms.commonkit.config.Config;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Locale;

public class GrsUrlResolver {
    /**
     * The first argument is the country, the second the service and the third the key. For two
     * specific service names, the country is set as the issue country; for every other service it
     * is set as the serving country. Locale.ROOT keeps the uppercasing independent of the device
     * locale.
     */
    public static String fetchGrsUrl(String str, String str2, String str3) {
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        if (TextUtils.equals(str2, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzz}")) || TextUtils.equals(str2, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f|t|"))) {
            grsBaseInfo.setIssueCountry(str.toUpperCase(Locale.ROOT));
        } else {
            grsBaseInfo.setSerCountry(str.toUpperCase(Locale.ROOT));
        }
        return new GrsClient(AppContext.getContext(), grsBaseInfo).synGetGrsUrl(str2, str3);
    }

    public static String getGrsUrl(String str) {
        // Uses the current country from NetworkStateUtils and the default key.
        return getCachedGrsUrl(NetworkStateUtils.getCountryCode(), str, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv"));
    }

    public static String getGrsUrlForService(String str, String str2) {
        return getCachedGrsUrl(str, str2, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv"));
    }

    public static String getCachedGrsUrl(String str, String str2, String str3) {
        String decrypt;
        String string;
        // For this one service name the URL comes from Config, and the country is not used. The
        // default value is a fixed pattern formatted with the service name and a fixed suffix;
        // Locale.ENGLISH keeps that formatting independent of the device locale.
        if (TextUtils.equals(str2, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzz~"))) {
            String str4 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzzx");
            decrypt = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzzy");
            Locale locale = Locale.ENGLISH;
            string = Config.getString(decrypt, String.format(locale, str4, new Object[]{str2, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzz\u007f")}));
        } else {
            // Unlike the TextUtils check above, this equals call throws NullPointerException for a
            // null service name. For this one service the caller's key is replaced by a fixed key.
            if (str2.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f|t|"))) {
                str3 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzzz");
            }
            string = fetchGrsUrl(str, str2, str3);
        }
        // The log line carries the service, the resolved URL (which may be null) and the country.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzz{"));
        sb2.append(str2);
        sb2.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzzt"));
        sb2.append(string);
        sb2.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzzu"));
        sb2.append(str2);
        sb2.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xz{|"));
        sb2.append(str);
        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xz{}"), sb2.toString());
        return string;
    }
}
