package com.huawei.hms.scankit.codec;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.p.DataMatrixHighLevelEncoder;
import com.huawei.hms.scankit.util.LogUtils;

/**
 * C40 codeword encoder.<br>
 *
 */
public class C40Encoder implements EncoderStrategy {

    public C40Encoder() {
    }

    public int getEncodingMode() {
        return 1;
    }

    public static void writeTriplet(EncoderContext context, StringBuilder triplet) {
        context.appendString(encodeTriple(triplet, 0));
        triplet.delete(0, 3);
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder triple = new StringBuilder();
        int lastCharSize;
        while (context.hasMoreChars()) {
            char c = context.getCurrentChar();
            context.position++;
            lastCharSize = encodeChar(c, triple);
            int currentSize = (context.getCodewordCount() + ((triple.length() / 3) * 2));

            context.updateSymbolInfo(currentSize);
            int available = context.getSymbolInfo().getDataCapacity() - currentSize;

            if (!context.hasMoreChars()) {
                StringBuilder removed = new StringBuilder();
                if ((triple.length() % 3) == 2) {
                    if (available < 2 || available > 2) {
                        lastCharSize = backtrackOnePair(context, triple, removed, lastCharSize);
                    }
                }
                while ((triple.length() % 3) == 1 && ((lastCharSize <= 3 && available != 1) || lastCharSize > 3)) {
                    lastCharSize = backtrackOnePair(context, triple, removed, lastCharSize);
                }
                break;
            }

            if ((triple.length() % 3) == 0) {
                int newMode = DataMatrixHighLevelEncoder.lookAheadEncoding(context.getMessage(), context.position, getEncodingMode());
                if (newMode != getEncodingMode()) {
                    context.setNewEncoding(0);
                    break;
                }
            }
        }
        finishEncoding(context, triple);
    }

    private int backtrackOnePair(EncoderContext context, StringBuilder triple, StringBuilder removed,
        int lastCharSize) {
        triple.delete(triple.length() - lastCharSize, triple.length());
        context.position--;
        char c = context.getCurrentChar();
        lastCharSize = encodeChar(c, removed);
        context.resetSymbolInfo();
        return lastCharSize;
    }

    public void finishEncoding(EncoderContext context, StringBuilder buffer) {
        int codewordCount = context.getCodewordCount() + ((buffer.length() / 3) * 2);
        int unwrittenTriples = buffer.length() % 3;

        int curCodewordCount = context.getCodewordCount() + ((buffer.length() / 3) * 2);
        context.updateSymbolInfo(curCodewordCount);
        int available = context.getSymbolInfo().getDataCapacity() - codewordCount;
        if (unwrittenTriples == 2) {
            buffer.append('\u0000');
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }

            if (context.hasMoreChars()) {
                context.appendChar('\u00fe');
            }
        } else if (available == 1 && unwrittenTriples == 1) {
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if (context.hasMoreChars()) {
                context.appendChar('\u00fe');
            }
            context.position--;
        } else if (unwrittenTriples == 0) {
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if (available > 0 || context.hasMoreChars()) {
                context.appendChar('\u00fe');
            }
        } else {
            try {
                throw new IllegalStateException(
                    StringDecrypter.decrypt("}{r\u007fz"));
            }catch (Exception e){
                LogUtils.logError(StringDecrypter.decrypt("x{"), StringDecrypter.decrypt("{xqt"));
            }
        }
        context.setNewEncoding(0);
    }

    /**
     * Encode parts of the message using Basic C40.
     *
     * @param c  character to encode
     * @param sb buffer receiving the C40 values
     * @return number of C40 values appended
     */
    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\3');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 65 + 14));
            return 1;
        }
        if (c < ' ') {
            sb.append('\0');
            sb.append(c);
            return 2;
        }
        if (c <= '/') {
            sb.append('\1');
            sb.append((char) (c - 33));
            return 2;
        }
        if (c <= '@') {
            sb.append('\1');
            sb.append((char) (c - 58 + 15));
            return 2;
        }
        if (c <= '_') {
            sb.append('\1');
            sb.append((char) (c - 91 + 22));
            return 2;
        }
        if (c <= 127) {
            sb.append('\2');
            sb.append((char) (c - 96));
            return 2;
        }
        sb.append("\1\u001e"); // Shift 2, Upper Shift
        return 2 + encodeChar((char) (c - 128), sb);
    }

    private static String encodeTriple(CharSequence value, int count) {
        // Three C40 values are encoded in a 16-bit value as
        // (1600 * C1) + (40 * C2) + C3 + 1
        int v = 1600 * value.charAt(count) + 40 * value.charAt(count + 1) + value.charAt(count + 2) + 1;
        final char MSB = (char) (v / 256);
        final char LSB = (char) (v % 256);
        return new String(new char[]{MSB, LSB});
    }
}
