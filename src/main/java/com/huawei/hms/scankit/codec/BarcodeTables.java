package com.huawei.hms.scankit.codec;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.oned.ITFReader;
import com.huawei.hms.scankit.aiscan.common.DecodeFailedException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.p.ab;

import java.util.Map;

/**
 * ITF reader of one row, handing on to zxing's ITFReader.
 */
public final class BarcodeTables extends AbstractBarcodeDetector {
    private final ITFReader reader = new ITFReader();

    @Override
    public DecodeResult decodeRow(int rowNumber, ab row, Map<DecodeHintType, ?> hints) throws DecodeFailedException {
        try {
            return ZxingMatrices.fromZxing(reader.decodeRow(rowNumber, ZxingMatrices.toZxing(row), null));
        } catch (NotFoundException | FormatException e) {
            throw DecodeFailedException.getInstance();
        }
    }
}
