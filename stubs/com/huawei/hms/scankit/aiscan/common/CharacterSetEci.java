// Stand-in for com.huawei.hms.scankit.aiscan.common.CharacterSetEci (scan kit core, not served): the character sets of ECI designators, handing on to zxing's CharacterSetECI.
package com.huawei.hms.scankit.aiscan.common;

import com.google.zxing.common.CharacterSetECI;

import java.nio.charset.Charset;

public final class CharacterSetEci {
    private final CharacterSetECI eci;

    private CharacterSetEci(CharacterSetECI eci) {
        this.eci = eci;
    }

    /** The character set of an ECI value, or null for a value with none or out of range. */
    public static CharacterSetEci forValue(int value) {
        try {
            CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByValue(value);
            return eci == null ? null : new CharacterSetEci(eci);
        } catch (com.google.zxing.FormatException e) {
            return null;
        }
    }

    public Charset getCharset() {
        return eci.getCharset();
    }

    public String name() {
        return eci.getCharset().name();
    }
}
