/*
 * Prepares text for logging, with an optional masking pass. When mask is called with true, every
 * second character that matches the pattern becomes '*', and a one-character input becomes just
 * "*". The three log methods skip empty messages and pass the text through mask with false, so it
 * reaches LogProxy unchanged.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;

import com.fenrevan.mename.LogProxy;

import java.util.regex.Pattern;

public class LogMasker {
    /**
     * The pattern is applied to one character at a time, so it accepts a digit, an ASCII letter,
     * '|' (which sits inside the class), or a character in the CJK range.
     */
    public static final Pattern pattern = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");
    public static String mask(String katakana, boolean login){
        StringBuilder htmlBuilder = new StringBuilder(512);
        if(!TextUtils.isEmpty(katakana)){
            if(login){
                String raw = katakana;
                if(!TextUtils.isEmpty(raw)) {
                    int length = raw.length();
                    if(1==length){
                        raw = String.valueOf('*');
                    }else{
                        StringBuilder builder = new StringBuilder(length);
                        // s counts only matching characters. For example, "a1-b" gives 'a' (kept),
                        // '1' (masked), '-' (not matching, kept), 'b' (kept), which yields "a*-b".
                        int s = 1;
                        // every second matching character is replaced by '*'
                        for (int i = 0; i < length; i++) {
                            char result = raw.charAt(i);
                            if(pattern.matcher(String.valueOf(result)).matches()){
                                if(s%2==0){
                                    result = '*';
                                }
                                s++;
                            }

                            builder.append(result);
                        }
                        raw = builder.toString();
                    }
                }
                htmlBuilder.append(raw);
            }else{
                htmlBuilder.append(katakana);
            }
        }

        return htmlBuilder.toString();
    }
    /**
     * logTagged, logWarning and logError have identical bodies.
     */
    public static void logTagged(String result, String login){
        if (!TextUtils.isEmpty(login)) {
            LogProxy.log(result, mask(login, false));
        }
    }

    public static void logWarning(String result, String login){
        if (!TextUtils.isEmpty(login)) {
            LogProxy.log(result, mask(login, false));
        }
    }

    public static void logError(String result, String login){
        if (!TextUtils.isEmpty(login)) {
            LogProxy.log(result, mask(login, false));
        }
    }
}
