/*
 * Turns a string into a single-row barcode image. A subclass's a(String) encodes the contents into
 * an array of modules. encode checks the input, picks the margin (the default or the value from
 * the hint map) and draws each true module as a full-height block scaled across a bit matrix. The
 * static a helper lets subclasses fill the module array with runs that alternate between true and
 * false.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.p.BarcodeWriter;
import com.huawei.hms.scankit.p.EncodeHintKey;
import com.huawei.hms.scankit.p.bb;
import com.telnenor.security.StringDecrypter;

import java.util.Map;

public abstract class AbstractBarcodeWriter implements BarcodeWriter {
    /**
     * Subclass encoding of the contents, one entry per module; renderMatrix fills a full-height
     * column for each true entry and leaves false entries blank.
     */
    public abstract boolean[] a(String contents);

    public int getDefaultMargin() {
        return 10;
    }

    @Override
    public bb encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintKey, ?> map) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("urpt"));
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{s~|") + width + "x" + height);
        }
        // The hint value is read through toString, so an Integer or a numeric String both work;
        // any other text becomes an IllegalArgumentException rather than a NumberFormatException.
        int defaultMargin = getDefaultMargin();
        if (map != null) {
            EncodeHintKey encodeHintType = EncodeHintKey.f;
            if (map.containsKey(encodeHintType)) {
                try {
                    defaultMargin = Integer.parseInt(map.get(encodeHintType).toString());
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException(StringDecrypter.decrypt("}{s~}"));
                }
            }
        }
        return renderMatrix(a(contents), width, height, defaultMargin);
    }

    /**
     * Example: 20 modules, margin 10, width 100 give fullWidth 30, outputWidth 100, moduleWidth 3
     * and left (100 - 60) / 2 = 20, centring the bars. A width below fullWidth is raised to
     * fullWidth, giving moduleWidth 1, and a height of 0 becomes 1.
     */
    private static bb renderMatrix(boolean[] code, int width, int height, int margin) {
        int length = code.length;
        int fullWidth = length + margin;
        int outputWidth = Math.max(width, fullWidth);
        int outputHeight = Math.max(1, height);
        int moduleWidth = outputWidth / fullWidth;
        int left = (outputWidth - (length * moduleWidth)) / 2;
        bb bitMatrix = new bb(outputWidth, outputHeight);
        for (int i = 0; i < length; i++) {
            if (code[i]) {
                bitMatrix.a(left, 0, moduleWidth, outputHeight);
            }
            left += moduleWidth;
        }
        return bitMatrix;
    }

    /**
     * Writes each run length of value starting at pos, flips value after every run and returns the
     * count written. Example: pattern {2, 1} with true at pos 0 writes true, true, false and
     * returns 3. The caller must size target to hold every run.
     */
    public static int a(boolean[] target, int pos, int[] pattern, boolean value) {
        int total = 0;
        for (int runLength : pattern) {
            for (int j = 0; j < runLength; j++) {
                target[pos] = value;
                pos++;
            }
            total += runLength;
            value = !value;
        }
        return total;
    }
}
