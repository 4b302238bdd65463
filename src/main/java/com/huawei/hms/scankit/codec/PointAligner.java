package com.huawei.hms.scankit.codec;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecoderResult;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.p.bb;

import java.util.Map;

/**
 * Reads one PDF417 symbol between its four row-indicator points, handing on to zxing's scanning
 * decoder (codeword rows, error correction, text modes).
 */
public final class PointAligner {
    private PointAligner() {
    }

    public static DecoderResult decode(bb bits, ResultPoint imageTopLeft, ResultPoint imageBottomLeft,
            ResultPoint imageTopRight, ResultPoint imageBottomRight, int minCodewordWidth, int maxCodewordWidth,
            Map<DecodeHintType, ?> hints) throws ReaderException {
        try {
            com.google.zxing.common.DecoderResult result = PDF417ScanningDecoder.decode(ZxingMatrices.toZxing(bits),
                    toZxing(imageTopLeft), toZxing(imageBottomLeft), toZxing(imageTopRight), toZxing(imageBottomRight),
                    minCodewordWidth, maxCodewordWidth);
            return new DecoderResult(result.getText(), result.getRawBytes(), result.getNumBits(), result.getOther());
        } catch (NotFoundException | FormatException | ChecksumException e) {
            throw ReaderException.getInstance();
        }
    }

    private static com.google.zxing.ResultPoint toZxing(ResultPoint point) {
        return point == null ? null : new com.google.zxing.ResultPoint(point.getX(), point.getY());
    }
}
