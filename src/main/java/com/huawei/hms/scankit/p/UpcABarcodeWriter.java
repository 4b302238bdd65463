package com.huawei.hms.scankit.p;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Map;

/**
 * bar code writer
 */
public final class UpcABarcodeWriter implements BarcodeWriter {

    /**
     * Delegate that does the actual encoding.
     */
    private final Ean13BarcodeWriter a = new Ean13BarcodeWriter();

    /**
     * bar code writer; prefixes the contents with "0" and encodes them with the delegate writer.
     *
     * @param contents barcode conetnts.
     * @param format barcode format.
     * @param width barcode width
     * @param height barcode height
     * @param hints hints for generating barcode image.
     * @return return the specify width and height's bit matrix.
     * @throws WriterException throws WriterException if encoding fails
     */
    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height,
                             Map<EncodeHintKey,?> hints) throws WriterException {
        // Only format l is accepted; any other format throws the unchecked
        // IllegalArgumentException, not WriterException.
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s
                    .jj31cirka1m2dt9ddacrrgcc5n("}{qz{") + format);
        }
        // "12345" becomes "012345" and is then encoded as format h.
        return a.encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints);
    }
}
