package com.huawei.hms.scankit.codec;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.huawei.hms.scankit.aiscan.common.DecodeFailedException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.p.ab;

import java.util.Map;

/**
 * Code 128 reader of one row, handing on to zxing's Code128Reader.
 */
public final class Code128Reader extends AbstractBarcodeDetector {
    private final com.google.zxing.oned.Code128Reader reader = new com.google.zxing.oned.Code128Reader();

    @Override
    public DecodeResult decodeRow(int rowNumber, ab row, Map<DecodeHintType, ?> hints) throws DecodeFailedException {
        try {
            return ZxingMatrices.fromZxing(reader.decodeRow(rowNumber, ZxingMatrices.toZxing(row), null));
        } catch (NotFoundException | ChecksumException | FormatException e) {
            throw DecodeFailedException.getInstance();
        }
    }
}
