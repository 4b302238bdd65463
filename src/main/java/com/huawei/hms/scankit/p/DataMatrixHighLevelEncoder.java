package com.huawei.hms.scankit.p;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.huawei.hms.scankit.codec.AsciiEncoder;
import com.huawei.hms.scankit.codec.Base256Encoder;
import com.huawei.hms.scankit.codec.C40Encoder;
import com.huawei.hms.scankit.codec.EncoderContext;
import com.huawei.hms.scankit.codec.EncoderStrategy;
import com.huawei.hms.scankit.codec.GridPoint;

/**
 * Data Matrix high-level encoding: a message into data codewords, driving the ASCII, C40,
 * EDIFACT and Base 256 mode encoders through an EncoderContext (a message that needs Text or X12,
 * which have no encoder here, is handed whole to zxing's HighLevelEncoder), and the look-ahead
 * test and character classes the mode encoders use.
 */
public final class DataMatrixHighLevelEncoder {
    private DataMatrixHighLevelEncoder() {}

    public static String encodeHighLevel(String msg, DataMatrixShape shape, GridPoint minSize, GridPoint maxSize) {
        EncoderStrategy[] encoders = {new AsciiEncoder(), new C40Encoder(), null, null, new EdifactEncoder(), new Base256Encoder()};
        EncoderContext context = new EncoderContext(msg);
        context.setSymbolShape(shape);
        context.setSymbolInfoLimits(minSize, maxSize);
        int mode = ASCII;
        while (context.hasMoreChars()) {
            if (encoders[mode] == null) {
                return HighLevelEncoder.encodeHighLevel(msg, toShapeHint(shape), toDimension(minSize), toDimension(maxSize));
            }
            encoders[mode].encode(context);
            if (context.getNewEncoding() >= 0) {
                mode = context.getNewEncoding();
                context.resetNewEncoding();
            }
        }
        // Fill the symbol: one pad codeword (129), then pads randomized by their position.
        context.updateSymbolInfoForLength();
        int capacity = context.getSymbolInfo().getDataCapacity();
        StringBuilder codewords = context.getCodewords();
        if (codewords.length() < capacity) {
            codewords.append('\u0081');
        }
        while (codewords.length() < capacity) {
            int pad = 129 + ((149 * (codewords.length() + 1)) % 253) + 1;
            codewords.append((char) (pad <= 254 ? pad : pad - 254));
        }
        return codewords.toString();
    }

    private static final int ASCII = 0;
    private static final int C40 = 1;
    private static final int TEXT = 2;
    private static final int X12 = 3;
    private static final int EDIFACT = 4;
    private static final int BASE256 = 5;

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isExtendedAscii(char ch) {
        return ch >= 128 && ch <= 255;
    }

    private static boolean isNativeC40(char ch) {
        return ch == ' ' || isDigit(ch) || (ch >= 'A' && ch <= 'Z');
    }

    private static boolean isNativeText(char ch) {
        return ch == ' ' || isDigit(ch) || (ch >= 'a' && ch <= 'z');
    }

    private static boolean isNativeX12(char ch) {
        return ch == '\r' || ch == '*' || ch == '>' || isNativeC40(ch);
    }

    private static boolean isNativeEdifact(char ch) {
        return ch >= ' ' && ch <= '^';
    }

    /** Digits in a row from startpos. */
    public static int countConsecutiveDigits(CharSequence msg, int startpos) {
        int idx = startpos;
        while (idx < msg.length() && isDigit(msg.charAt(idx))) {
            idx++;
        }
        return idx - startpos;
    }

    /** A character EDIFACT can't encode. */
    public static void illegalCharacter(char c) {
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + Integer.toHexString(c) + ')');
    }

    /**
     * The mode to encode the message on from startpos in: the one whose codeword count, estimated
     * character by character (a quarter or third of a codeword per native character, more for
     * others), stays lowest, as the Data Matrix look-ahead test decides.
     */
    public static int lookAheadEncoding(CharSequence msg, int startpos, int currentMode) {
        if (startpos >= msg.length()) {
            return currentMode;
        }
        // EDIFACT takes its next four characters before looking again, so it stays only if they all fit.
        for (int p = startpos; currentMode == EDIFACT && p < Math.min(startpos + 4, msg.length()); p++) {
            if (!isNativeEdifact(msg.charAt(p))) {
                return ASCII;
            }
        }
        float[] counts;
        if (currentMode == ASCII) {
            counts = new float[] {0, 1, 1, 1, 1, 1.25f};
        } else {
            counts = new float[] {1, 2, 2, 2, 2, 2.25f};
            counts[currentMode] = 0;
        }
        int processed = 0;
        while (true) {
            if (startpos + processed == msg.length()) {
                int[] rounded = new int[6];
                byte[] mins = new byte[6];
                int min = minimums(counts, rounded, mins);
                int minCount = sum(mins);
                if (rounded[ASCII] == min) {
                    return ASCII;
                }
                if (minCount == 1) {
                    for (int mode : new int[] {BASE256, EDIFACT, TEXT, X12}) {
                        if (mins[mode] > 0) {
                            return mode;
                        }
                    }
                }
                return C40;
            }
            char c = msg.charAt(startpos + processed);
            processed++;
            if (isDigit(c)) {
                counts[ASCII] += 0.5f;
            } else {
                counts[ASCII] = (float) Math.ceil(counts[ASCII]) + (isExtendedAscii(c) ? 2 : 1);
            }
            counts[C40] += isNativeC40(c) ? 2f / 3 : isExtendedAscii(c) ? 8f / 3 : 4f / 3;
            counts[TEXT] += isNativeText(c) ? 2f / 3 : isExtendedAscii(c) ? 8f / 3 : 4f / 3;
            counts[X12] += isNativeX12(c) ? 2f / 3 : isExtendedAscii(c) ? 13f / 3 : 10f / 3;
            counts[EDIFACT] += isNativeEdifact(c) ? 3f / 4 : isExtendedAscii(c) ? 17f / 4 : 13f / 4;
            counts[BASE256] += 1;
            if (processed >= 4) {
                int[] rounded = new int[6];
                byte[] mins = new byte[6];
                minimums(counts, rounded, mins);
                int minCount = sum(mins);
                if (rounded[ASCII] < rounded[BASE256] && rounded[ASCII] < rounded[C40] && rounded[ASCII] < rounded[TEXT]
                        && rounded[ASCII] < rounded[X12] && rounded[ASCII] < rounded[EDIFACT]) {
                    return ASCII;
                }
                if (rounded[BASE256] < rounded[ASCII] || mins[C40] + mins[TEXT] + mins[X12] + mins[EDIFACT] == 0) {
                    return BASE256;
                }
                if (minCount == 1) {
                    for (int mode : new int[] {EDIFACT, TEXT, X12}) {
                        if (mins[mode] > 0) {
                            return mode;
                        }
                    }
                }
                if (rounded[C40] + 1 < rounded[ASCII] && rounded[C40] + 1 < rounded[BASE256]
                        && rounded[C40] + 1 < rounded[EDIFACT] && rounded[C40] + 1 < rounded[TEXT]) {
                    if (rounded[C40] < rounded[X12]) {
                        return C40;
                    }
                    if (rounded[C40] == rounded[X12]) {
                        for (int p = startpos + processed + 1; p < msg.length(); p++) {
                            char tc = msg.charAt(p);
                            if (tc == '\r' || tc == '*' || tc == '>') {
                                return X12;
                            }
                            if (!isNativeX12(tc)) {
                                break;
                            }
                        }
                        return C40;
                    }
                }
            }
        }
    }

    private static int minimums(float[] counts, int[] rounded, byte[] mins) {
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < 6; i++) {
            rounded[i] = (int) Math.ceil(counts[i]);
            if (rounded[i] < min) {
                min = rounded[i];
                java.util.Arrays.fill(mins, (byte) 0);
            }
            if (rounded[i] == min) {
                mins[i]++;
            }
        }
        return min;
    }

    private static int sum(byte[] mins) {
        int total = 0;
        for (byte b : mins) {
            total += b;
        }
        return total;
    }

    static SymbolShapeHint toShapeHint(DataMatrixShape shape) {
        if (shape == DataMatrixShape.b) {
            return SymbolShapeHint.FORCE_SQUARE;
        }
        if (shape == DataMatrixShape.c) {
            return SymbolShapeHint.FORCE_RECTANGLE;
        }
        return SymbolShapeHint.FORCE_NONE;
    }

    private static Dimension toDimension(GridPoint size) {
        return size == null ? null : new Dimension(size.getX(), size.getY());
    }
}
