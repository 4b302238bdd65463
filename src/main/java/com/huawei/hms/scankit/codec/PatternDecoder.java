package com.huawei.hms.scankit.codec;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.huawei.hms.scankit.aiscan.common.DecodeFailedException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecoderResult;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.p.bb;

import java.util.Map;

/**
 * Reads the data of a sampled QR code: format and version, unmasking, Reed-Solomon correction
 * and the bit stream, handing on to zxing's Decoder. A code read mirrored gives an extra that
 * mirrors its points back.
 */
public final class PatternDecoder {
    private final Decoder decoder = new Decoder();

    public DecoderResult decode(bb bits, Map<DecodeHintType, ?> hints) throws DecodeFailedException {
        try {
            com.google.zxing.common.DecoderResult result = decoder.decode(ZxingMatrices.toZxing(bits));
            Object extra = null;
            if (result.getOther() instanceof QRCodeDecoderMetaData
                    && ((QRCodeDecoderMetaData) result.getOther()).isMirrored()) {
                extra = new ResultPointsAware() {
                    @Override
                    public void setResultPoints(ResultPoint[] points) {
                        if (points != null && points.length >= 3) {
                            ResultPoint bottomLeft = points[0];
                            points[0] = points[2];
                            points[2] = bottomLeft;
                        }
                    }
                };
            }
            return new DecoderResult(result.getText(), result.getRawBytes(), result.getNumBits(), extra);
        } catch (ChecksumException | FormatException e) {
            throw DecodeFailedException.getInstance();
        }
    }
}
