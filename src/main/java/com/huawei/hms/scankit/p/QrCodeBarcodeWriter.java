package com.huawei.hms.scankit.p;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;

import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR code writer: encodes the contents at the error correction level of hint a (a
 * QrErrorCorrectionLevel name, or L, M, Q, H; default a) and draws the modules, scaled to fit
 * width x height with the quiet zone of hint f (default 4), handing the encoding on to zxing's
 * Encoder. A character set that can't be used is left out and the contents are encoded in the
 * default one.
 */
public final class QrCodeBarcodeWriter implements BarcodeWriter {
    private static final int DEFAULT_QUIET_ZONE = 4;

    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }
        ErrorCorrectionLevel level = ErrorCorrectionLevel.L;
        int quietZone = DEFAULT_QUIET_ZONE;
        Map<EncodeHintType, Object> encodeHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            if (hints.containsKey(EncodeHintKey.a)) {
                level = level(hints.get(EncodeHintKey.a).toString());
            }
            if (hints.containsKey(EncodeHintKey.f)) {
                quietZone = Integer.parseInt(hints.get(EncodeHintKey.f).toString());
            }
            if (hints.containsKey(EncodeHintKey.b) && usable(hints.get(EncodeHintKey.b).toString())) {
                encodeHints.put(EncodeHintType.CHARACTER_SET, hints.get(EncodeHintKey.b).toString());
            }
            if (hints.containsKey(EncodeHintKey.k)) {
                encodeHints.put(EncodeHintType.QR_VERSION, hints.get(EncodeHintKey.k));
            }
        }
        try {
            return render(Encoder.encode(contents, level, encodeHints), width, height, quietZone);
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e.getMessage());
        }
    }

    private static ErrorCorrectionLevel level(String name) {
        for (QrErrorCorrectionLevel value : QrErrorCorrectionLevel.values()) {
            if (value.name().equals(name)) {
                return ErrorCorrectionLevel.values()[value.ordinal()];
            }
        }
        return ErrorCorrectionLevel.valueOf(name);
    }

    private static boolean usable(String charset) {
        try {
            return Charset.isSupported(charset);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static bb render(QRCode code, int width, int height, int quietZone) {
        ByteMatrix input = code.getMatrix();
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int qrWidth = inputWidth + (quietZone * 2);
        int qrHeight = inputHeight + (quietZone * 2);
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
        bb output = new bb(outputWidth, outputHeight);
        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY) == 1) {
                    output.a(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }
}
