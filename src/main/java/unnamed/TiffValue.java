/*
 * Holds one typed field value as a type code, an element count, an offset and the encoded bytes.
 * The factory methods encode Java values into a byte array in the caller's ByteOrder and tag it
 * with a type code. That code indexes both typeNames, used by toString, and typeSizes, used by
 * getByteSize.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TiffValue {
    public static final Charset ASCII = StandardCharsets.US_ASCII;

    /**
     * Indexed by type code 0 to 13; a type outside that range makes toString throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] typeNames = {
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"),           // 0
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p\u007f}"),      // 1
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{tx"),         // 2
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}wz{"),       // 3
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}wzz"),      // 4
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}wzy"),      // 5
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}wzx"),      // 6
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("zspx"),   // 7
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}wz\u007f"),    // 8
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}wz~"),     // 9
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}wz}"),     // 10
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fzy~"),  // 11
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{{~"),     // 12
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}wz|") // 13
    };

    /**
     * Bytes per element for each type code; code 0 has size 0, so getByteSize is 0 for it whatever
     * the count.
     */
    public static final int[] typeSizes = {
            0, // 0
            1, // 1
            1, // 2
            2, // 3
            4, // 4
            8, // 5
            1, // 6
            1, // 7
            2, // 8
            4, // 9
            8, // 10
            4, // 11
            8, // 12
            1  // 13
    };

    /**
     * Eight bytes: the letters ASCII followed by three zero bytes.
     */
    public static final byte[] header = new byte[]{(byte) 'A', (byte) 'S', (byte) 'C', (byte) 'I', (byte) 'I', 0, 0, 0};

    public final int type;

    /**
     * count is in elements, not bytes; getByteSize multiplies it by the element size.
     */
    public final int count;

    /**
     * The three-argument constructor sets this to -1.
     */
    public final long offset;

    public final byte[] data;

    public TiffValue(int type, int count, byte[] data) {
        this(type, count, -1, data);
    }

    public static TiffValue ofLong(long l, ByteOrder byteOrder) {
        return ofLongs(new long[]{l}, byteOrder);
    }

    public static TiffValue ofLongs(long[] entryValues, ByteOrder byteOrder) {
        // Each long is cast to int, keeping only its low 32 bits, and stored as type 4 with 4
        // bytes each; 0x100000005L is stored as 5.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[typeSizes[4] * entryValues.length]);
        // The order is set before any put, so every multi-byte value uses the caller's byte order.
        buffer.order(byteOrder);
        for (long value : entryValues) {
            buffer.putInt((int) value);
        }
        return new TiffValue(4, entryValues.length, buffer.array());
    }

    public static TiffValue ofInts(int[] entryValues, ByteOrder byteOrder) {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[typeSizes[9] * entryValues.length]);
        buffer.order(byteOrder);
        for (int value : entryValues) {
            buffer.putInt(value);
        }
        return new TiffValue(9, entryValues.length, buffer.array());
    }

    public static TiffValue ofShorts(int[] entryValues, ByteOrder byteOrder) {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[typeSizes[3] * entryValues.length]);
        buffer.order(byteOrder);
        for (int value : entryValues) {
            // Values are truncated to 16 bits, so 70000 is stored as 4464.
            buffer.putShort((short) value);
        }
        return new TiffValue(3, entryValues.length, buffer.array());
    }

    public static TiffValue ofDoubles(double[] entryValues, ByteOrder byteOrder) {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[typeSizes[12] * entryValues.length]);
        buffer.order(byteOrder);
        for (double value : entryValues) {
            buffer.putDouble(value);
        }
        return new TiffValue(12, entryValues.length, buffer.array());
    }

    public static TiffValue ofRationals(Rational[] entryValues, ByteOrder byteOrder) {
        // Each rational takes two 4-byte ints, numerator then denominator, so count is the number
        // of rationals and each one takes 8 bytes of the array.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[typeSizes[10] * entryValues.length]);
        buffer.order(byteOrder);
        for (Rational value : entryValues) {
            buffer.putInt((int) value.getNumerator());
            buffer.putInt((int) value.getDenominator());
        }
        return new TiffValue(10, entryValues.length, buffer.array());
    }

    public static TiffValue ofUnsignedRationals(Rational[] entryValues, ByteOrder byteOrder) {
        // Same layout as ofRationals, tagged with type code 5 instead of 10.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[typeSizes[5] * entryValues.length]);
        buffer.order(byteOrder);
        for (Rational value : entryValues) {
            buffer.putInt((int) value.getNumerator());
            buffer.putInt((int) value.getDenominator());
        }
        return new TiffValue(5, entryValues.length, buffer.array());
    }

    public static TiffValue ofAscii(String string) {
        // The NUL terminator is counted, so "ab" gives count 3; characters outside US-ASCII become
        // '?' through getBytes.
        byte[] data = (string + '\0').getBytes(ASCII);
        return new TiffValue(2, data.length, data);
    }

    public static TiffValue ofByteString(String string) {
        // A lone "0" or "1" becomes the byte value 0 or 1 rather than its character code; any
        // other string, including "10", is stored as its ASCII bytes.
        if (string.length() == 1 && (string.charAt(0) >= '0' && string.charAt(0) <= '1')) {
            byte[] byteString = new byte[]{(byte) (string.charAt(0) - '0')};
            return new TiffValue(1, 1, byteString);
        }
        byte[] bytes = string.getBytes(ASCII);
        return new TiffValue(1, bytes.length, bytes);
    }

    public TiffValue(int type, int count, long offset, byte[] data) {
        this.type = type;
        this.count = count;
        this.offset = offset;
        this.data = data;
    }

    public int getByteSize() {
        // For example, ofShorts with three values gives type 3 and count 3, so 3 * 2 = 6 bytes.
        return count * typeSizes[type];
    }

    @Override
    public String toString() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fw|") + typeNames[type] + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sv|y") + data.length + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~");
    }
}
