/*
 * Splits byte buffers on the four-byte start code 0,0,0,1 and builds formatted strings from
 * integers. splitNalUnits records each start offset that findStartCode finds through startCodeAt.
 * It then copies the bytes between consecutive offsets, keeping the start code at the front of
 * each piece.
 */
package unnamed;

import android.util.Pair;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NalUtil {
    public static final String[] CODEC_STRINGS;
    public static final byte[] START_CODE;

    /**
     * Returns a new array holding the start code followed by n2 bytes of array from offset n; for
     * example, n 2 and n2 3 give 0,0,0,1 then array[2] to array[4].
     */
    public static byte[] prependStartCode(final byte[] array, final int n, final int n2) {
        final byte[] startCode = NalUtil.START_CODE;
        final byte[] dst = new byte[startCode.length + n2];
        System.arraycopy(startCode, 0, dst, 0, startCode.length);
        System.arraycopy(array, n, dst, startCode.length, n2);
        return dst;
    }

    public static int findStartCode(final byte[] array, int n) {
        // startCodeAt also needs at least one byte after the code, so a start code that ends the
        // buffer is not found.
        final int lastStart = array.length - NalUtil.START_CODE.length;
        for (; n <= lastStart; ++n) {
            if (startCodeAt(array, n)) {
                return n;
            }
        }
        return -1;
    }

    public static boolean startCodeAt(final byte[] array, final int n) {
        // Needs more than four bytes from n; for example, a length of 8 allows n only up to 3.
        if (array.length - n <= NalUtil.START_CODE.length) {
            return false;
        }
        int n2 = 0;
        while (true) {
            final byte[] startCode = NalUtil.START_CODE;
            if (n2 >= startCode.length) {
                return true;
            }
            if (array[n + n2] != startCode[n2]) {
                return false;
            }
            ++n2;
        }
    }

    public static byte[][] splitNalUnits(final byte[] data) {
        // Returns null unless the data opens with a start code followed by at least one byte.
        if (!startCodeAt(data, 0)) {
            return null;
        }
        final ArrayList list = new ArrayList();
        int n = 0;
        do {
            list.add(n);
            // The search resumes past the current code so the same offset is not found again.
            n = findStartCode(data, n + NalUtil.START_CODE.length);
        } while (n != -1);
        final byte[][] array = new byte[list.size()][];
        for (int i = 0; i < list.size(); ++i) {
            final int intValue = (Integer) list.get(i);
            // Each unit runs to the next start offset, and the last unit runs to the end of the
            // data; for example, offsets 0 and 10 in 25 bytes give lengths 10 and 15.
            final int length = (i < list.size() - 1 ? (Integer) list.get(i + 1) : data.length) - intValue;
            final byte[] array2 = new byte[length];
            System.arraycopy(data, intValue, array2, 0, length);
            array[i] = array2;
        }
        return array;
    }

    public static List<byte[]> encodeBoolean(final boolean b) {
        // A single-byte list, 1 for true and 0 for false; isSingleOneByte recognises the true
        // form.
        return Collections.singletonList((b ? new byte[] {1} : new byte[] {0}));
    }

    public static Pair<Integer, Integer> parseDimensions(final byte[] array) {
        final BitReader bitReader = new BitReader(array);
        // Skips 9 bytes and reads a short value, then skips 20 more bytes and reads an int. The
        // pair puts that int first and the short second.
        bitReader.skipBytes(9);
        final int value = bitReader.readShortValue();
        bitReader.skipBytes(20);
        return Pair.create(bitReader.readIntValue(), value);
    }

    public static boolean isSingleOneByte(final List<byte[]> list) {
        return list.size() == 1 && list.get(0).length == 1 && list.get(0)[0] == 1;
    }

    static {
        START_CODE = new byte[] { 0, 0, 0, 1 };
        CODEC_STRINGS = new String[] { mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ur{z"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ur{{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ur{t") };
    }
    public static String formatTriple(final int i, final int i2, final int i3) {
        final Object[] args = { i, i2, i3 };
        return String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|t}~"), args);
    }

    public static String formatCodecString(final int i, final boolean b, final int i2, final int n, final int[] array, final int i3) {
        // i must be 0 to 3, since CODEC_STRINGS has four entries; b selects the letter H or L.
        final Object[] args = { NalUtil.CODEC_STRINGS[i], i2, n, b ? 'H' : 'L', i3 };
        final String prefix = AndroidUtil.formatString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|t}}"), args);
        final StringBuilder sb = new StringBuilder(prefix);
        int length;
        // Trailing zeros are dropped before formatting; for example, {5,0,3,0,0} formats 5, 0 and
        // 3, and an all-zero array adds nothing.
        for (length = array.length; length > 0 && array[length - 1] == 0; --length) {}
        for (int j = 0; j < length; ++j) {
            final Object[] args2 = { array[j] };
            sb.append(String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|t}|"), args2));
        }
        return sb.toString();
    }
}
