/*
 * Decodes an Aztec code from a binarized image. A ScanDetector is built on what localBinarizer.b()
 * returns. Detection and decoding run first with detect(false) and, only if that throws, again
 * with detect(true). On success, any RESULT_POINT_CALLBACK hint is told each detected point before
 * the DecodeResult is built.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p._a;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.BarcodeReader;
import com.huawei.hms.scankit.aiscan.common.DecodeException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.DecoderResult;
import com.huawei.hms.scankit.aiscan.common.DetectionResult;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.aiscan.common.ResultPointCallback;

import java.util.Map;

public final class DetectorReader implements BarcodeReader {
    @Override
    public DecodeResult decode(_a localBinarizer, Map<DecodeHintType, ?> map) throws DecodeException, ReaderException {
        ScanDetector detector = new ScanDetector(localBinarizer.b());
        DecoderResult decodedData = null;
        ResultPoint[] points = null;
        DecodeException firstError;
        try {
            DetectionResult detectionResult = detector.detect(false);
            points = detectionResult.getPoints();
            decodedData = new ResultDecoder().decode(detectionResult, map);
            firstError = null;
        } catch (DecodeException e) {
            firstError = e;
        }
        // decodedData stays null only when the first attempt threw, so the second pass runs just
        // as a fallback.
        if (decodedData == null) {
            try {
                DetectionResult detectionResult = detector.detect(true);
                points = detectionResult.getPoints();
                decodedData = new ResultDecoder().decode(detectionResult, map);
            } catch (DecodeException e) {
                // Points were detected but nothing could be decoded: report the points only
                if (points != null && !DebugFlags.strictDecode) {
                    return new DecodeResult(null, null, 0, points.clone(), BarcodeFormat.AZTEC, System.currentTimeMillis());
                }
                // In strict mode the first attempt's error is reported in preference to the
                // second's, and the second's is thrown only when the first gave none.
                if (firstError != null) {
                    throw firstError;
                }
                throw e;
            }
        }
        // The callback is reached only after a successful decode, and points are reported in array
        // order.
        if (map != null) {
            ResultPointCallback callback = (ResultPointCallback) map.get(DecodeHintType.RESULT_POINT_CALLBACK);
            if (callback != null && points != null) {
                for (ResultPoint point : points) {
                    callback.onPointFound(point);
                }
            }
        }
        // decodedData is non-null here, because every failure in the fallback either returns early
        // or throws.
        return new DecodeResult(decodedData.getText(), decodedData.getRawBytes(), decodedData.getNumBits(), points,
                BarcodeFormat.AZTEC, System.currentTimeMillis());
    }
}
