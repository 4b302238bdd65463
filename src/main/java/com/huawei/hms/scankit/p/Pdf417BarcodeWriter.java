package com.huawei.hms.scankit.p;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.telnenor.security.StringDecrypter;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417BarcodeWriter implements BarcodeWriter {
    public Pdf417BarcodeWriter() {}

    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        // Only this one format is accepted; any other throws.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{qy{") + format);
        } else {
            Pdf417Encoder encoder = new Pdf417Encoder();
            // Defaults apply unless the hints override them.
            int margin = 30;
            int modeNum = 2;
            if (hints != null) {
                if (hints.containsKey(EncodeHintKey.g)) {
                    encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintKey.g).toString()));
                }

                if (hints.containsKey(EncodeHintKey.h)) {
                    encoder.setCompaction(Pdf417Compaction.valueOf(hints.get(EncodeHintKey.h).toString()));
                }

                if (hints.containsKey(EncodeHintKey.i)) {
                    Pdf417Dimensions colorRange = (Pdf417Dimensions)hints.get(EncodeHintKey.i);
                    encoder.setDimensions(colorRange.getMaxCols(), colorRange.getMinCols(), colorRange.getMaxRows(), colorRange.getMinRows());
                }

                // A non-numeric margin or mode propagates its NumberFormatException unchanged.
                try {
                    if (hints.containsKey(EncodeHintKey.f)) {
                        margin = Integer.parseInt(hints.get(EncodeHintKey.f).toString());
                    }

                    if (hints.containsKey(EncodeHintKey.a)) {
                        modeNum = Integer.parseInt(hints.get(EncodeHintKey.a).toString());
                    }
                } catch (Exception e) {
                    throw e;
                }

                if (hints.containsKey(EncodeHintKey.b)) {
                    encoder.setEncoding(Charset.forName(hints.get(EncodeHintKey.b).toString()));
                }
            }

            return renderBarcode(encoder, contents, modeNum, width, height, margin);
        }
    }

    /**
     * A first render with (1, 4) fixes the base size, and the scale is the smaller whole ratio.
     * For a 400x300 target and a 100x25 base, min(4, 12) = 4, so it re-renders with (4, 16). With
     * a scale of 1 or less the base is kept, which may exceed the target size.
     */
    private static bb renderBarcode(Pdf417Encoder encoder, String contents, int modeNum, int targetWidth, int targetHeight, int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, modeNum);
        byte[][] outputMatrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        int initWidth = outputMatrix[0].length;
        int initHeight = outputMatrix.length;
        int matrixWidth = targetWidth / initWidth;
        int matrixHeight = targetHeight / initHeight;
        matrixWidth = Math.min(matrixWidth, matrixHeight);
        if (matrixWidth > 1) {
            byte[][] baseMatrix = encoder.getBarcodeMatrix().getScaledMatrix(matrixWidth, matrixWidth * 4);
            return toBitMatrix(baseMatrix, margin);
        } else {
            return toBitMatrix(outputMatrix, margin);
        }
    }

    /**
     * Adds margin on every side, so width grows by 2 × margin. Source row 0 maps to refi's start
     * and each later row one index lower.
     */
    private static bb toBitMatrix(byte[][] baseMatrix, int margin) {
        int barcodeWidth = baseMatrix[0].length + (margin << 1);
        int barcodeHeight = baseMatrix.length + (margin << 1);
        bb resMatrix = new bb(barcodeWidth, barcodeHeight);
        resMatrix.a();
        int refi = resMatrix.b() - margin - 1;

        for (int i = 0; i < baseMatrix.length; ++i) {
            byte[] row = baseMatrix[i];

            for (int j = 0; j < baseMatrix[0].length; ++j) {
                if (row[j] == 1) {
                    resMatrix.c(j + margin, refi);
                }
            }

            --refi;
        }

        return resMatrix;
    }
}
