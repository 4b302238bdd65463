/*
 * Turns strings into lowercase hex digests and masks strings for display. hashString passes a
 * fixed algorithm name to digestString, which encodes the input, runs MessageDigest and hands the
 * bytes to toHexString; an encoding or algorithm failure yields null. maskString works on its own,
 * replacing every second character that matches maskPattern.
 */
package com.huawei.hms.framework.network.grs.util;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.telnenor.security.StringDecrypter;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Digest and masking helpers for strings.
 */
public class DigestUtils {
    private static final String logTag = "b";

    /**
     * characters that may be masked
     */
    private static final Pattern maskPattern = Pattern
            .compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     * generate a digest for origin input string
     *
     * @param origin the origin input string to digest.
     * @return the digest string.
     */
    public static String hashString(String origin) {
        return digestString(origin, StringDecrypter.decrypt("y\u007fr"));
    }

    private static String digestString(String origin, String algorithmName) {
        byte[] bytesOrigin;
        try {
            bytesOrigin = origin.getBytes(StringDecrypter.decrypt("{\u007fr"));
        } catch (UnsupportedEncodingException e) {
            Logger.w(logTag, StringDecrypter.decrypt("}y{|~"));
            return null;
        }

        try {
            MessageDigest md = MessageDigest.getInstance(algorithmName);
            byte[] digestBytes = md.digest(bytesOrigin);
            return toHexString(digestBytes);
        } catch (NoSuchAlgorithmException e) {
            Logger.w(logTag, StringDecrypter.decrypt("}y{|\u007f"));
            return null;
        }
    }

    private static String toHexString(byte[] digest) {
        StringBuilder hexString = new StringBuilder();
        String part;
        for (int i = 0; i < digest.length; i++) {
            // The 0xFF mask maps a negative byte to 0..255, so byte -1 gives ff instead of
            // ffffffff.
            part = Integer.toHexString(digest[i] & 0xFF);
            // Values 0 to 15 give one character, for example 10 gives a, so the fixed prefix is
            // appended first to keep each byte the same width.
            if (part.length() == 1) {
                hexString.append(StringDecrypter.decrypt("y~w"));
            }
            hexString.append(part);
        }
        return hexString.toString();
    }

    /**
     * Masks every second matching character.
     *
     * @param str is character string which need to be mask
     * @return String
     */
    public static String maskString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // A single character is replaced outright, whether or not it matches the pattern.
        if (str.length() == 1) {
            return StringDecrypter.decrypt("{}r");
        }
        // num counts matching characters from 1 and only even counts are masked; non-matching
        // characters pass unchanged and do not advance it. If characters 1, 2 and 4 match and 3
        // does not, only character 2 is masked.
        int num = 1;
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < str.length(); i++) {
            String tmp = String.valueOf(str.charAt(i)) + StringDecrypter.decrypt("}x");
            if (maskPattern.matcher(tmp).matches()) {
                if ((num % 2) == 0) {
                    tmp = StringDecrypter.decrypt("{}r");
                }
                num++;
            }
            stringBuffer.append(tmp);
        }

        return stringBuffer.toString();
    }
}
