package com.huawei.hms.scankit.codec;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.oned.Code93Reader;
import com.huawei.hms.scankit.aiscan.common.DecodeFailedException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.p.ab;

import java.util.Map;

/**
 * Code 93 reader of one row, handing on to zxing's Code93Reader.
 */
public final class Code93Tables extends AbstractBarcodeDetector {
    private final Code93Reader reader = new Code93Reader();

    @Override
    public DecodeResult decodeRow(int rowNumber, ab row, Map<DecodeHintType, ?> hints) throws DecodeFailedException {
        try {
            return ZxingMatrices.fromZxing(reader.decodeRow(rowNumber, ZxingMatrices.toZxing(row), null));
        } catch (NotFoundException | ChecksumException | FormatException e) {
            throw DecodeFailedException.getInstance();
        }
    }
}
