/*
 * getDebugTag returns one tag when ENABLED is true, or another string otherwise; ENABLED is fixed
 * at false.
 */
package com.huawei.hms.scankit.codec;

import com.telnenor.security.StringDecrypter;

public class DebugConfig {
    public static final Boolean ENABLED = Boolean.valueOf(false);

    public static String getDebugTag() {
        return ENABLED.booleanValue() ? StringDecrypter.decrypt("uxuu") : StringDecrypter.decrypt("}x");
    }
}
