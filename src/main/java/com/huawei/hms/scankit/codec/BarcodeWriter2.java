/*
 * Encodes a string as an Aztec symbol and scales it into an output grid at least as large as
 * requested. encode reads optional hints for a charset, a size value, a version and a margin, and
 * uses ISO-8859-1, 33, 0 and 4 when they are absent. It hands these to encodeWithOptions, which
 * rejects every format except AZTEC, gets the module grid from AztecEncoder and passes it to
 * renderMatrix for scaling and centring.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.p.BarcodeWriter;
import com.huawei.hms.scankit.p.EncodeHintKey;
import com.huawei.hms.scankit.p.bb;
import com.telnenor.security.StringDecrypter;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class BarcodeWriter2 implements BarcodeWriter {
    @Override
    public bb encode(String contents, BarcodeFormat type, int width, int height, Map<EncodeHintKey, ?> hints) {
        int dataMatrixMinSize = 33;
        int version = 0;
        Charset dataMatrixCharacterSet = StandardCharsets.ISO_8859_1 ;
        if (hints != null) {
            if (hints.containsKey(EncodeHintKey.b)) {
                // Charset.forName throws for an unknown or illegal name, so a bad charset hint
                // fails the whole call instead of falling back to ISO-8859-1.
                dataMatrixCharacterSet = Charset.forName(hints.get(EncodeHintKey.b).toString());
            }

            if (hints.containsKey(EncodeHintKey.a)) {
                try {
                    // A value that is not an integer makes parseInt throw NumberFormatException,
                    // and the catch rethrows it unchanged; the same holds for the version and
                    // margin hints.
                    dataMatrixMinSize = Integer.parseInt(hints.get(EncodeHintKey.a).toString());
                } catch (Exception e) {
                    throw e;
                }
            }
            if (hints.containsKey(EncodeHintKey.j)) {
                try {
                    version = Integer.parseInt(hints.get(EncodeHintKey.j).toString());
                } catch (Exception e) {
                    throw e;
                }
            }

            // The margin is read from hints only on this path; when hints is null the call below
            // passes the same default of 4 directly.
            int marginInProperties = 4;
            if (hints.containsKey(EncodeHintKey.f)) {
                try {
                    marginInProperties = Integer.parseInt(hints.get(EncodeHintKey.f).toString());
                } catch (Exception e) {
                    throw e;
                }
            }
            return encodeWithOptions(contents, type, width, height, dataMatrixCharacterSet, dataMatrixMinSize, version, marginInProperties);
        }

        return encodeWithOptions(contents, type, width, height, dataMatrixCharacterSet, dataMatrixMinSize, version, 4);
    }

    /**
     * The errorCorrection argument receives the value encode holds as dataMatrixMinSize, and
     * qrMargin becomes the quiet zone that renderMatrix uses.
     */
    private static bb encodeWithOptions(String data, BarcodeFormat type, int width, int height, Charset encoding,
                                                int errorCorrection, int qrVersion, int qrMargin) {
        if (type == BarcodeFormat.AZTEC) {
            // The contents are turned into bytes with the chosen charset before encoding, so
            // characters that charset cannot represent are replaced, as String.getBytes does.
            MatrixEncoder aAiScanQrCodeEncoder = AztecEncoder.encode(data.getBytes(encoding),
                    errorCorrection,
                    qrVersion);
            bb matrix = renderMatrix(aAiScanQrCodeEncoder,
                    width,
                    height,
                    qrMargin);
            return matrix;
        } else {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{p}s") + type);
        }
    }


    private static bb renderMatrix(MatrixEncoder input, int width, int height,
                                           int quietZone) {
        bb matrixBitMatrix = input.getMatrix();

        if (matrixBitMatrix == null) {
            throw new IllegalStateException();
        }

        int matrixWidth =  matrixBitMatrix.d();
        int matrixHeight =  matrixBitMatrix.b();
        // The quiet zone is added on both sides and counted in modules, before any scaling.
        int w = matrixWidth + (quietZone * 2);
        int h = matrixHeight + (quietZone * 2);
        // The output is never smaller than the symbol plus its margins, even when a smaller width
        // or height was requested.
        int outputWidth = Math.max(width, w);
        int outputHeight = Math.max(height, h);

        // This is the integer scale per module, the same on both axes. Example: a 23-module symbol
        // with margin 4 gives w = 31, and for width 200 and height 150, multiple = min(200/31,
        // 150/31) = min(6, 4) = 4.
        int multiple = Math.min(outputWidth / w, outputHeight / h);
        // The padding centres the scaled symbol within the leftover pixels. Continuing the
        // example, leftPadding = (200 - 92) / 2 = 54 and topPadding = (150 - 92) / 2 = 29.
        int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
        int topPadding = (outputHeight - matrixHeight * multiple) / 2;

        bb output = new bb(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++,
                outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding;
                    inputX < matrixWidth; inputX++, outputX += multiple) {
                // For each set module, output.a gets the cell's top-left corner and the scale as
                // both sizes, so every input module maps to one multiple-by-multiple cell.
                if ( matrixBitMatrix.b(inputX, inputY)) {
                    output.a(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }
}
