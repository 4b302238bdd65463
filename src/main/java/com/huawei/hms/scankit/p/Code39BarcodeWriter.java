package com.huawei.hms.scankit.p;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.codec.AbstractBarcodeWriter;
import com.telnenor.security.StringDecrypter;

import java.util.Map;

/**
 * Writes a barcode whose characters are encoded as nine-element bar and space patterns.
 */
public final class Code39BarcodeWriter extends AbstractBarcodeWriter {

    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        // Only format c is accepted; anything else throws before encoding.
        if (format != BarcodeFormat.CODE_39) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("ur{}") + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] a(String contents) {
        int length = contents.length();

        // Input longer than 80 characters is rejected.
        if (length > 80) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("ur{x") + length);
        }

        int[] widths = new int[9];
        // Start and stop each span 12 modules: 148 has three wide bits, so 6·1 + 3·2 = 12. With
        // two characters whose patterns also sum to 12, the total is 24 + 1 + 2 + 24 = 51.
        int codeWidth = 24 + 1 + length; // start and stop patterns plus the narrow gaps between patterns
        String standCode39Chars = StringDecrypter.decrypt("ur{~");
        // The first pass validates every character and sizes the array before anything is written.
        // The second pass can therefore skip the index check.
        for (int i = 0; i < length; i++) {
            int indexInString = standCode39Chars.indexOf(contents.charAt(i));
            if (indexInString < 0) {
                throw new IllegalArgumentException(StringDecrypter.decrypt("ur{\u007f"));
            }
            toIntArray(Code39Patterns.CHARACTER_ENCODINGS[indexInString], widths);
            for (int j = 0; j < 9; j++) {
                codeWidth += widths[j];
            }
        }
        boolean[] result = new boolean[codeWidth];
        // widths is reused for every pattern; toIntArray(int, int[]) overwrites all nine entries.
        toIntArray(148, widths);
        int pos = AbstractBarcodeWriter.a(result, 0, widths, true);
        int[] narrowWhite = {1};
        pos += AbstractBarcodeWriter.a(result, pos, narrowWhite, false);
        for (int i = 0; i < length; i++) {
            int indexInString = standCode39Chars.indexOf(contents.charAt(i));
            toIntArray(Code39Patterns.CHARACTER_ENCODINGS[indexInString], widths);
            pos += AbstractBarcodeWriter.a(result, pos, widths, true);
            pos += AbstractBarcodeWriter.a(result, pos, narrowWhite, false);
        }
        toIntArray(148, widths);
        AbstractBarcodeWriter.a(result, pos, widths, true);
        return result;
    }

    /**
     * Bit 8 maps to element 0; a set bit is wide (2), a clear bit narrow (1). Example: 148 gives
     * 1,2,1,1,2,1,2,1,1.
     */
    private static void toIntArray(int indexInCode39, int[] elementWidths) {
        for (int i = 0; i < 9; i++) {
            int testBit = 1 << (8 - i);
            elementWidths[i] = (indexInCode39 & testBit) == 0 ? 1 : 2;
        }
    }

}
