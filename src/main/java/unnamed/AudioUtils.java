/*
 * Reads two fields from a codec header byte array and returns the header together with two timing
 * values, each as an 8-byte long in native byte order. Sample counts become nanoseconds at a fixed
 * 48000 samples per second.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class AudioUtils {

    public static List<byte[]> buildHeaders(byte[] headers) {
        // The pre-skip sample count comes from header bytes 10 and 11. For example, 312 samples
        // gives 312 * 1000000000 / 48000 = 6500000 ns.
        long preSkipNanos = samplesToNanos(getPreSkip(headers));
        // The fixed 3840 samples converts to 3840 * 1000000000 / 48000 = 80000000 ns, which is 80
        // ms.
        long seekPreRollNanos = samplesToNanos(3840L);
        // The order is fixed: raw header first, then pre-skip nanos, then the 3840-sample value.
        List<byte[]> list = new ArrayList<>(3);
        list.add(headers);
        list.add(longToBytes(preSkipNanos));
        list.add(longToBytes(seekPreRollNanos));
        return list;
    }

    public static byte[] longToBytes(long x) {
        // Native order means the byte layout of the result depends on the platform it runs on.
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        buffer.putLong(x);
        return buffer.array();
    }


    public static int getChannelCount(byte[] headers) {
        // Masking with 0xFF makes byte values above 127 read as 128 to 255 instead of negative
        // numbers.
        return headers[9] & 0xFF;
    }

    public static int getPreSkip(byte[] headers) {
        // Reads a little-endian 16-bit value: byte 11 is the high byte and byte 10 the low byte.
        // For example, bytes 0x38 and 0x01 give 0x0138 = 312. The array needs at least 12 bytes.
        return (headers[11] & 0xFF) << 8 | (headers[10] & 0xFF);
    }

    public static long samplesToNanos(long count) {
        // Multiplying before dividing keeps sub-second precision. Counts above about 9.2e9 samples
        // overflow the long product.
        return count * 1000000000L / 48000L;
    }
}
