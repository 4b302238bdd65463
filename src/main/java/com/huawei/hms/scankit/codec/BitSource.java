package com.huawei.hms.scankit.codec;

/**
 * Reads bits, most significant first, from a byte array.
 */
final class BitSource {
    private final byte[] bytes;
    private int byteOffset;
    private int bitOffset;

    BitSource(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Bits not read yet. */
    int available() {
        return 8 * (bytes.length - byteOffset) - bitOffset;
    }

    /** The next numBits (1 to 32) bits as an int; IllegalArgumentException when fewer are left. */
    int readBits(int numBits) {
        if (numBits < 1 || numBits > 32 || numBits > available()) {
            throw new IllegalArgumentException(String.valueOf(numBits));
        }
        int result = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (bytes[byteOffset] >> (7 - bitOffset)) & 1;
            result = (result << 1) | bit;
            if (++bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        return result;
    }
}
