/*
 * Provides static checks on strings and string maps; each rejection logs a warning through Logger2
 * under the same decrypted tag. selectValue returns the input only when it is non-empty and fully
 * matches a regex, and otherwise returns the default. checkLength and isWithinLimit test length
 * against a bound. isValidMap limits a map's contents, size and serialised length.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.util.Map;
import java.util.regex.Pattern;

public class ParamFormatter {
    public static String selectValue(String tag, String input, String regex, String defaultValue) {
        if (TextUtils.isEmpty(input)) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~r{") + tag);
            return defaultValue;
        }
        if (matchesPattern(tag, input, regex)) {
            return input;
        }
        return defaultValue;
    }

    /**
     * Returns the negation of checkLength against 256. It is true for null, empty or
     * over-256-character input, and false for non-empty input of 256 characters or fewer.
     */
    public static boolean isWithinLimit(String input) {
        return !checkLength(StringDecrypter.decrypt("u~rt"), input, 256);
    }

    /**
     * Accepts non-empty input up to maxLen characters inclusive, so 256 characters pass when
     * maxLen is 256; null or empty input is rejected.
     */
    public static boolean checkLength(String field, String input, int maxLen) {
        if (TextUtils.isEmpty(input)) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~ru") + field);
            return false;
        }
        if (input.length() <= maxLen) {
            return true;
        }
        Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~s|") + field);
        return false;
    }

    /**
     * The whole input must match, since matches() is used rather than find(). The pattern is
     * compiled on every call, so a malformed pattern throws PatternSyntaxException here.
     */
    public static boolean matchesPattern(String method, String input, String pattern) {
        if (TextUtils.isEmpty(input)) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~s}") + method);
            return false;
        }
        if (Pattern.compile(pattern).matcher(input).matches()) {
            return true;
        }
        Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~s~") + method);
        return false;
    }

    /**
     * Rejects a null or empty map, a one-entry map holding either of two fixed keys, and any map
     * over 2048 entries or whose toString exceeds 204800 characters.
     */
    public static boolean isValidMap(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~st"));
            return false;
        }
        // get returning non-null is the test, so one of these keys mapped to null does not trigger
        // this rejection.
        if (params.size() == 1 && (params.get(StringDecrypter.decrypt("u~s\u007f")) != null ||
            params.get(StringDecrypter.decrypt("u~sx")) != null)) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~sy"));
            return false;
        }
        if (params.size() > 2048 || params.toString().length() > 204800) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"),
                TextBuilder.newBuilder(StringDecrypter.decrypt("u~sz")).append(params.size())
                    .append(StringDecrypter.decrypt("u~s{"))
                    .append(params.toString().length()).toString());
            return false;
        }
        return true;
    }
}
