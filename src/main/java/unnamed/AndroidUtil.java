package unnamed;

import android.os.Build;

import java.nio.ByteBuffer;

/** Platform facts and small helpers of the media code. */
public final class AndroidUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int sdkVersion = SDK_INT;
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private AndroidUtil() {
    }

    /** Casts away nullness without a check. */
    public static <T> T castNonNull(T value) {
        return value;
    }

    public static <T> T unwrap(T value) {
        return value;
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float constrainValue(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /** a + b, or overflowResult when the sum overflows. */
    public static long addWithOverflowDefault(long a, long b, long overflowResult) {
        long result = a + b;
        if (((a ^ result) & (b ^ result)) < 0) {
            return overflowResult;
        }
        return result;
    }

    /** The PCM encoding of little-endian samples of the bit depth; 0 (invalid) for others. */
    public static int encodingForBitDepth(int bitDepth) {
        switch (bitDepth) {
            case 8:
                return 3;
            case 16:
                return 2;
            case 24:
                return 0x20000000;
            case 32:
                return 0x30000000;
            default:
                return 0;
        }
    }

    public static String formatString(String format, Object... args) {
        return String.format(java.util.Locale.US, format, args);
    }

    /** The big-endian int at index of buffer. */
    public static int readBigEndianInt(ByteBuffer buffer, int index) {
        int value = buffer.getInt(index);
        return buffer.order() == java.nio.ByteOrder.BIG_ENDIAN ? value : Integer.reverseBytes(value);
    }
}
