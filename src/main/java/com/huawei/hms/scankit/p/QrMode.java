package com.huawei.hms.scankit.p;

/**
 * QR data modes, with their 4-bit indicators: a terminator, b numeric, c alphanumeric,
 * d structured append, e byte, f ECI, g Kanji, h FNC1 first position, i FNC1 second position,
 * j Hanzi (GB 2312).
 */
public enum QrMode {
    a(new int[] {0, 0, 0}, 0x00),
    b(new int[] {10, 12, 14}, 0x01),
    c(new int[] {9, 11, 13}, 0x02),
    d(new int[] {0, 0, 0}, 0x03),
    e(new int[] {8, 16, 16}, 0x04),
    f(new int[] {0, 0, 0}, 0x07),
    g(new int[] {8, 10, 12}, 0x08),
    h(new int[] {0, 0, 0}, 0x05),
    i(new int[] {0, 0, 0}, 0x09),
    j(new int[] {8, 10, 12}, 0x0D);

    private final int[] characterCountBitsForVersions;
    private final int bits;

    QrMode(int[] characterCountBitsForVersions, int bits) {
        this.characterCountBitsForVersions = characterCountBitsForVersions;
        this.bits = bits;
    }

    /** The mode of a 4-bit indicator; IllegalArgumentException for an unknown one. */
    public static QrMode forBits(int bits) {
        for (QrMode mode : values()) {
            if (mode.bits == bits) {
                return mode;
            }
        }
        throw new IllegalArgumentException("no mode " + bits);
    }

    /** Bits of the character count in a symbol of the version: versions 1-9, 10-26 and 27-40 differ. */
    public int getCharacterCountBits(QrVersion version) {
        int number = version.getVersionNumber();
        int offset = number <= 9 ? 0 : number <= 26 ? 1 : 2;
        return characterCountBitsForVersions[offset];
    }

    public int getBits() {
        return bits;
    }
}
