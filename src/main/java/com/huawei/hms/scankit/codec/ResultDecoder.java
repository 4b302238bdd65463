package com.huawei.hms.scankit.codec;

import com.google.zxing.FormatException;
import com.google.zxing.aztec.decoder.Decoder;
import com.huawei.hms.scankit.aiscan.common.DecodeException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecoderResult;
import com.huawei.hms.scankit.aiscan.common.DetectionResult;

import java.util.Map;

/**
 * Reads the data of a located Aztec symbol (Reed-Solomon correction and the character modes),
 * handing on to zxing's Aztec Decoder.
 */
public final class ResultDecoder {
    public DecoderResult decode(DetectionResult detection, Map<DecodeHintType, ?> hints) throws DecodeException {
        if (!(detection instanceof ScanDetector.Aztec)) {
            throw DecodeException.getInstance();
        }
        try {
            com.google.zxing.common.DecoderResult result = new Decoder().decode(((ScanDetector.Aztec) detection).detected);
            return new DecoderResult(result.getText(), result.getRawBytes(), result.getNumBits(), result.getOther());
        } catch (FormatException e) {
            throw DecodeException.getInstance();
        }
    }
}
