/*
 * Static string helpers built around one sentinel constant and one separator constant. Inputs
 * equal to the sentinel are passed through or mapped to fixed values, and other inputs are split
 * at or joined with the separator. normalizeDate stands apart and round-trips a timestamp through
 * a date pattern.
 */
package com.huawei.hms.scankit.codec;

import android.util.Pair;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class StringUtils2 {
    /**
     * Formatting and then parsing drops every field the pattern lacks, so a day-only pattern turns
     * a time into the start of that day in the default time zone. A ParseException is logged and
     * returns 0.
     */
    public static long normalizeDate(String dateString, long dateLong) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateString, Locale.getDefault());
            return format.parse(format.format(Long.valueOf(dateLong))).getTime();
        } catch (ParseException e) {
            Logger2.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxu\u007f"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxux"));
            return 0;
        }
    }

    /**
     * The separator goes to String.split, which treats it as a regular expression. With more than
     * two parts, the last part is the second value and everything before it, minus one character,
     * is the first. A non-sentinel string without a separator makes split[1] fail.
     */
    public static Pair<String, String> splitPair(String str) {
        if (!mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxsx").equals(str)) {
            String[] split = str.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~u"));
            String str2;
            String str3;
            if (split.length > 2) {
                str3 = split[split.length - 1];
                str2 = str.substring(0, (str.length() - str3.length()) - 1);
            } else {
                str2 = split[0];
                str3 = split[1];
            }
            return new Pair(str2, str3);
        }
        return new Pair(str, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
    }

    /**
     * The values 0 to 3 each map to a fixed constant, and every other value maps to a default one.
     */
    public static String describeCode(int i) {
        if (i == 0) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uy{u");
        }
        if (i == 1) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxr|");
        }
        if (i == 2) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxuz");
        }
        if (i != 3) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uy{{");
        }
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxuy");
    }

    public static String joinWithSeparator(String str, String str2) {
        return !mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxsx").equals(str)
                ? str + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~u") + str2 : str;
    }

    public static String joinWithSuffix(String str, String str2, String str3) {
        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxsx").equals(str)) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxu{") + str3;
        }
        return str + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~u") + str2
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr|") + str3;
    }

    /**
     * Null or empty input gives a new empty set. The sentinel is kept as is, and each other string
     * yields three entries suffixed with the constants describeCode returns for 0, 1 and 3.
     */
    public static Set<String> expandSuffixes(Set<String> set) {
        if (set == null || set.size() == 0) {
            return new HashSet();
        }
        Set<String> hashSet = new HashSet<>();
        for (String str : set) {
            if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxsx").equals(str)) {
                hashSet.add(str);
            } else {
                String separator = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~u");
                hashSet.add(str + separator + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uy{u"));
                hashSet.add(str + separator + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxr|"));
                hashSet.add(str + separator + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxuy"));
            }
        }
        return hashSet;
    }
}
