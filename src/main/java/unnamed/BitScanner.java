package unnamed;

import java.nio.charset.Charset;

/**
 * Reads a byte array by bits (most significant first) through a {@link BitReader}; positions are
 * in bits, except the byte position and byte skips, which need a byte boundary.
 */
public final class BitScanner {
    public final byte[] data;
    public final BitReader reader;

    public BitScanner(byte[] data) {
        this(data, data.length);
    }

    public BitScanner(byte[] data, int limit) {
        this.data = data;
        reader = new BitReader(data, limit);
    }

    /** Moves to a bit position. */
    public void setPosition(int position) {
        reader.setPosition(position / 8);
        reader.skipBits(position % 8);
    }

    public void seekBits(int position) {
        setPosition(position);
    }

    /** The bit position. */
    public int bitPosition() {
        return reader.getPosition() * 8 + reader.bitOffset;
    }

    public int getBytePosition() {
        Assertions.checkState(reader.bitOffset == 0);
        return reader.getPosition();
    }

    public boolean readBit() {
        return readBits(1) != 0;
    }

    /** Reads up to 32 bits as an unsigned value (a signed int for 32). */
    public int readBits(int numBits) {
        int value = reader.readBits(numBits);
        reader.skipBits(0); // checks the offset against the limit
        return value;
    }

    public void skipBits(int numBits) {
        reader.skipBits(numBits);
    }

    public void skipBytes(int length) {
        Assertions.checkState(reader.bitOffset == 0);
        reader.skipBytes(length);
    }

    /** Reads length whole bytes as text. */
    public String readString(int length, Charset charset) {
        String text = new String(data, getBytePosition(), length, charset);
        skipBytes(length);
        return text;
    }
}
