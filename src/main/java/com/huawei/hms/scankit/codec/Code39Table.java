package com.huawei.hms.scankit.codec;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.oned.Code39Reader;
import com.huawei.hms.scankit.aiscan.common.DecodeFailedException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.p.ab;

import java.util.Map;

/**
 * Code 39 reader of one row, handing on to zxing's Code39Reader.
 */
public final class Code39Table extends AbstractBarcodeDetector {
    private final Code39Reader reader;

    public Code39Table() {
        this(false);
    }

    /** With usingCheckDigit, the last character must be the mod 43 check character (it is dropped). */
    public Code39Table(boolean usingCheckDigit) {
        reader = new Code39Reader(usingCheckDigit);
    }

    @Override
    public DecodeResult decodeRow(int rowNumber, ab row, Map<DecodeHintType, ?> hints) throws DecodeFailedException {
        try {
            return ZxingMatrices.fromZxing(reader.decodeRow(rowNumber, ZxingMatrices.toZxing(row), null));
        } catch (NotFoundException | ChecksumException | FormatException e) {
            throw DecodeFailedException.getInstance();
        }
    }
}
