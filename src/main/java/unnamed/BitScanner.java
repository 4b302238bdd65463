package unnamed;

import java.nio.charset.Charset;

/**
 * Reads a byte array by bits (most significant first); positions are in bits, except the byte
 * position and byte skips, which need a byte boundary.
 */
public final class BitScanner {
    public byte[] data;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public BitScanner(byte[] data) {
        this(data, data.length);
    }

    public BitScanner(byte[] data, int limit) {
        this.data = data;
        this.byteLimit = limit;
    }

    /** Moves to a bit position. */
    public void setPosition(int position) {
        byteOffset = position / 8;
        bitOffset = position - (byteOffset * 8);
        assertValidOffset();
    }

    public void seekBits(int position) {
        setPosition(position);
    }

    /** The bit position. */
    public int bitPosition() {
        return byteOffset * 8 + bitOffset;
    }

    public int getBytePosition() {
        Assertions.checkState(bitOffset == 0);
        return byteOffset;
    }

    public boolean readBit() {
        boolean value = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBits(1);
        return value;
    }

    /** Reads up to 32 bits as an unsigned value (a signed int for 32). */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBits(int numBits) {
        int total = byteOffset * 8 + bitOffset + numBits;
        byteOffset = total / 8;
        bitOffset = total % 8;
        assertValidOffset();
    }

    public void skipBytes(int length) {
        Assertions.checkState(bitOffset == 0);
        byteOffset += length;
        assertValidOffset();
    }

    /** Reads length whole bytes as text. */
    public String readString(int length, Charset charset) {
        Assertions.checkState(bitOffset == 0);
        String text = new String(data, byteOffset, length, charset);
        byteOffset += length;
        assertValidOffset();
        return text;
    }

    private void assertValidOffset() {
        Assertions.checkState(byteOffset >= 0 && (byteOffset < byteLimit || (byteOffset == byteLimit && bitOffset == 0)));
    }
}
