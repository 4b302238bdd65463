package com.huawei.hms.scankit.p;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.telnenor.security.StringDecrypter;

import java.nio.charset.Charset;
import java.util.Map;

public final class Zd implements qd {
    public Zd() {}

    @Override
    public bb a(String contents, BarcodeFormat format, int width, int height, Map<ke, ?> hints) throws WriterException {
        // Only this one format is accepted; any other throws.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{qy{") + format);
        } else {
            de encoder = new de();
            // Defaults apply unless the hints override them.
            int margin = 30;
            int modeNum = 2;
            if (hints != null) {
                if (hints.containsKey(ke.g)) {
                    encoder.a(Boolean.valueOf(hints.get(ke.g).toString()));
                }

                if (hints.containsKey(ke.h)) {
                    encoder.a(be_2.valueOf(hints.get(ke.h).toString()));
                }

                if (hints.containsKey(ke.i)) {
                    ce colorRange = (ce)hints.get(ke.i);
                    encoder.a(colorRange.a(), colorRange.c(), colorRange.b(), colorRange.d());
                }

                // A non-numeric margin or mode propagates its NumberFormatException unchanged.
                try {
                    if (hints.containsKey(ke.f)) {
                        margin = Integer.parseInt(hints.get(ke.f).toString());
                    }

                    if (hints.containsKey(ke.a)) {
                        modeNum = Integer.parseInt(hints.get(ke.a).toString());
                    }
                } catch (Exception e) {
                    throw e;
                }

                if (hints.containsKey(ke.b)) {
                    encoder.a(Charset.forName(hints.get(ke.b).toString()));
                }
            }

            return a(encoder, contents, modeNum, width, height, margin);
        }
    }

    /**
     * A first render with (1, 4) fixes the base size, and the scale is the smaller whole ratio.
     * For a 400x300 target and a 100x25 base, min(4, 12) = 4, so it re-renders with (4, 16). With
     * a scale of 1 or less the base is kept, which may exceed the target size.
     */
    private static bb a(de encoder, String contents, int modeNum, int targetWidth, int targetHeight, int margin) throws WriterException {
        encoder.a(contents, modeNum);
        byte[][] outputMatrix = encoder.a().a(1, 4);
        int initWidth = outputMatrix[0].length;
        int initHeight = outputMatrix.length;
        int matrixWidth = targetWidth / initWidth;
        int matrixHeight = targetHeight / initHeight;
        matrixWidth = Math.min(matrixWidth, matrixHeight);
        if (matrixWidth > 1) {
            byte[][] baseMatrix = encoder.a().a(matrixWidth, matrixWidth * 4);
            return a(baseMatrix, margin);
        } else {
            return a(outputMatrix, margin);
        }
    }

    /**
     * Adds margin on every side, so width grows by 2 × margin. Source row 0 maps to refi's start
     * and each later row one index lower.
     */
    private static bb a(byte[][] baseMatrix, int margin) {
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
