package unnamed;

import java.util.Arrays;

/**
 * Reads a byte array by bytes and by bits: a byte position plus a bit offset into that byte
 * (most significant bit first). Byte reads at a bit offset read the next eight bits.
 */
public class BitReader {
    public byte[] data;
    public int position;
    public int bitOffset;
    public int limit;

    public BitReader() {
        this(AndroidUtil.EMPTY_BYTE_ARRAY);
    }

    public BitReader(int limit) {
        this(new byte[limit], limit);
    }

    public BitReader(byte[] data) {
        this(data, data.length);
    }

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void reset(byte[] data) {
        reset(data, data.length);
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
        this.bitOffset = 0;
    }

    public byte[] getData() {
        return data;
    }

    public int limit() {
        return limit;
    }

    /** The byte position. */
    public int getPosition() {
        return position;
    }

    /** Moves to a byte position, bit offset 0. */
    public void setPosition(int position) {
        Assertions.checkArgument(position >= 0 && position <= limit);
        this.position = position;
        this.bitOffset = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int bitsLeft() {
        return (limit - position) * 8 - bitOffset;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        if (bitOffset != 0) {
            return readBits(8);
        }
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readShortValue() {
        return (short) readUnsignedShort();
    }

    public int readIntValue() {
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }

    public boolean readBit() {
        boolean bit = (data[position] & (0x80 >> bitOffset)) != 0;
        skipBit();
        return bit;
    }

    public void skipBit() {
        if (++bitOffset == 8) {
            bitOffset = 0;
            position++;
        }
    }

    /** Reads numBits (up to 32) bits as an unsigned value. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBits(int numBits) {
        int total = position * 8 + bitOffset + numBits;
        position = total / 8;
        bitOffset = total % 8;
        Assertions.checkState(position < limit || (position == limit && bitOffset == 0));
    }

    /** Moves to the start of the next byte unless at one. */
    public void byteAlign() {
        if (bitOffset != 0) {
            bitOffset = 0;
            position++;
        }
    }

    /** Reads an unsigned Exp-Golomb code. */
    public int readUnsignedExpGolomb() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    /** Writes the low numBits of value at the current bit position, growing the data if needed. */
    public void putBits(int value, int numBits) {
        int needed = (position * 8 + bitOffset + numBits + 7) / 8;
        if (needed > data.length) {
            data = Arrays.copyOf(data, Math.max(needed, data.length * 2));
        }
        if (needed > limit) {
            limit = needed;
        }
        for (int i = numBits - 1; i >= 0; i--) {
            int mask = 0x80 >> bitOffset;
            if (((value >>> i) & 1) != 0) {
                data[position] |= mask;
            } else {
                data[position] &= ~mask;
            }
            skipBit();
        }
    }

    /** Starts over on a zeroed array of at least limit bytes. */
    public void reset(int limit) {
        reset(capacity() < limit ? new byte[limit] : data, limit);
    }

    public int capacity() {
        return data.length;
    }

    public void setLimit(int limit) {
        Assertions.checkArgument(limit >= 0 && limit <= data.length);
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public byte[] data() {
        return data;
    }

    public void skip(int count) {
        skipBytes(count);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        if (bitOffset != 0) {
            for (int i = 0; i < length; i++) {
                buffer[offset + i] = (byte) readBits(8);
            }
            return;
        }
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public byte readByte() {
        return (byte) readUnsignedByte();
    }

    public int readInt() {
        return readIntValue();
    }

    public long readUnsignedInt() {
        return readIntValue() & 0xFFFFFFFFL;
    }

    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    public long readLong() {
        return (readUnsignedInt() << 32) | readUnsignedInt();
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /** Four bytes of seven bits each (ID3 sizes). */
    public int readSyncSafeInt() {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        int b4 = readUnsignedByte();
        return (b1 << 21) | (b2 << 14) | (b3 << 7) | b4;
    }

    /**
     * A number coded as UTF-8 codes up to 36 bits (FLAC frame and sample numbers); a malformed
     * code throws NumberFormatException and leaves the position.
     */
    public long readUtf8EncodedLong() {
        int length = 0;
        long value = data[position];
        for (int j = 7; j >= 0; j--) {
            if ((value & (1 << j)) == 0) {
                if (j < 6) {
                    value &= (1 << j) - 1;
                    length = 7 - j;
                } else if (j == 7) {
                    length = 1;
                }
                break;
            }
        }
        if (length == 0) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + value);
        }
        for (int i = 1; i < length; i++) {
            int x = data[position + i];
            if ((x & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + value);
            }
            value = (value << 6) | (x & 0x3F);
        }
        position += length;
        return value;
    }
}
