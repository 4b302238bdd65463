/*
 * Decides whether a URL's host belongs to a fixed list of trusted domains, which are stored as
 * hash values rather than plain host names. extractHost pulls the host out of network URLs, and
 * lastDomainLabels cuts that host down to its last few labels. matchesDomain hashes through
 * Cipher2 and compares the result against one list entry, and isTrustedUrl repeats that for every
 * entry at level 2. Bad or unusable input makes a match fail and is logged; it never throws.
 */
package com.huawei.hms.scankit.codec;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.telnenor.security.StringDecrypter;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public class DomainUtil {

    public static final String[] trustedDomains = {
            StringDecrypter.decrypt("u~w{"),
            StringDecrypter.decrypt("u~wt"),
            StringDecrypter.decrypt("u~wu"),
            StringDecrypter.decrypt("u~t|"),
            StringDecrypter.decrypt("u~t}"),
            StringDecrypter.decrypt("u~t~"),
            StringDecrypter.decrypt("u~t\u007f"),
            StringDecrypter.decrypt("u~tx"),
            StringDecrypter.decrypt("u~ty"),
            StringDecrypter.decrypt("u~tz"),
            StringDecrypter.decrypt("u~t{"),
            StringDecrypter.decrypt("u~tt"),
            StringDecrypter.decrypt("u~tu")
    };

    /**
     * Splits the domain on a decrypted separator, then joins the last n pieces with another
     * decrypted separator. For example, with four labels and n=2 it starts at index 4-2=2 and
     * appends ss[2], the separator, then ss[3]. A null or empty domain, or n of zero or less,
     * returns the input unchanged.
     */
    public static String lastDomainLabels(String domain, int n) {
        if (TextUtils.isEmpty(domain) || n <= 0) {
            Logger2.i(StringDecrypter.decrypt("}{sz{"), StringDecrypter.decrypt("tszu"));
            return domain;
        }

        String[] ss = domain.split(StringDecrypter.decrypt("xzq"));
        // With fewer labels than requested, it returns a fixed decrypted value instead of throwing
        // on a negative index.
        if (ss.length < n) {
            return StringDecrypter.decrypt("}x");
        }

        StringBuffer buff = new StringBuffer();
        buff.append(ss[ss.length - n]);
        for (int i = 1; i < n; i++) {
            buff.append(StringDecrypter.decrypt("xzv"));
            buff.append(ss[ss.length - n + i]);
        }
        return buff.toString();
    }

    public static boolean isTrustedUrl(String url) {
        // url check is skipped in debug mode
        if (DebugConfig.ENABLED) {
            return true;
        }
        // Each entry is checked against the last two labels of the host; the first match wins.
        for (String item : trustedDomains) {
            if (matchesDomain(url, item, 2)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Both the trusted domain and the host labels are compared in hashed form, so entries must be
     * Cipher2 hashes, not raw names.
     */
    public static boolean matchesDomain(String url, String trustedDomain, int level) {
        String host = extractHost(url);
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(trustedDomain)) {

            Logger2.e(StringDecrypter.decrypt("}{sz{"), StringDecrypter.decrypt("u~uu"));
            return false;
        }

        String lastDomain = lastDomainLabels(host, level);

        if (TextUtils.isEmpty(lastDomain)) {
            Logger2.e(StringDecrypter.decrypt("}{sz{")  , StringDecrypter.decrypt("u~uy"));
            return false;
        }

        // strict check
        if (trustedDomain.equals(Cipher2.getInstance().hash(host))) {
            return true;
        }

        // Otherwise the last `level` labels must hash to the entry, and the remaining prefix is
        // then checked.
        if (!trustedDomain.equals(Cipher2.getInstance().hash(lastDomain))) {
            return false;
        }

        try {
            // The prefix is the host minus its trailing labels. It is accepted only if it ends
            // with the separator and matches the decrypted pattern.
            String sub = host.substring(0, host.length() - lastDomain.length());
            if (sub.endsWith(StringDecrypter.decrypt("xzv"))) {
                return sub.matches(StringDecrypter.decrypt("u~uz"));
            }
        } catch (IndexOutOfBoundsException e) {
            Logger2.e(StringDecrypter.decrypt("}{sz{")  , StringDecrypter.decrypt("u~ut") + e.getMessage());
        } catch (Exception e) {
            Logger2.e(StringDecrypter.decrypt("}{sz{")  , StringDecrypter.decrypt("u~u{") + e.getMessage());
        }

        return false;
    }

    @TargetApi(android.os.Build.VERSION_CODES.GINGERBREAD)
    public static String extractHost(String url) {
        String host = null;

        if (TextUtils.isEmpty(url)) {
            Logger2.i(StringDecrypter.decrypt("}{sz{") , StringDecrypter.decrypt("tszu"));
            return url;
        }

        try {
            // Non-network URLs, and URLs whose lowercased form starts with a decrypted prefix,
            // yield null. Locale.US keeps lowercasing independent of the device locale.
            if (!URLUtil.isNetworkUrl(url) || url.toLowerCase(Locale.US).startsWith(StringDecrypter.decrypt("x\u007fvt"))) {
                Logger2.e(StringDecrypter.decrypt("}{sz{") , StringDecrypter.decrypt("u~u\u007f"));
                return host;
            }

            URI input = new URI(url);
            host = input.getHost();
        } catch (URISyntaxException e) {
            Logger2.e(StringDecrypter.decrypt("}{sz{") , StringDecrypter.decrypt("u~ux") + e.getMessage());
        }

        return host;
    }
}
