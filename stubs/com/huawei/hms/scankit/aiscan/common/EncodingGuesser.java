// Stand-in for com.huawei.hms.scankit.aiscan.common.EncodingGuesser (scan kit core, not served): guesses the character set of byte-mode data, handing on to zxing's StringUtils.
package com.huawei.hms.scankit.aiscan.common;

import com.google.zxing.DecodeHintType;
import com.google.zxing.common.StringUtils;

import java.util.EnumMap;
import java.util.Map;

public final class EncodingGuesser {
    private EncodingGuesser() {}

    public static String guessEncoding(byte[] bytes, Map<com.huawei.hms.scankit.aiscan.common.DecodeHintType, ?> hints) {
        Map<DecodeHintType, Object> zxingHints = new EnumMap<>(DecodeHintType.class);
        Object charset = hints == null ? null
                : hints.get(com.huawei.hms.scankit.aiscan.common.DecodeHintType.CHARACTER_SET);
        if (charset != null) {
            zxingHints.put(DecodeHintType.CHARACTER_SET, charset.toString());
        }
        return StringUtils.guessEncoding(bytes, zxingHints);
    }
}
