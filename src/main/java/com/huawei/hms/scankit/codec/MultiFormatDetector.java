/*
 * Combines one-dimensional barcode readers into one row decoder. The constructor picks readers
 * from the POSSIBLE_FORMATS hint, and decodeRow tries them in order, returning the first success.
 * Any of EAN-13, UPC-A, EAN-8 or UPC-E is handled by a single MultiFormatOneDDetector, which
 * receives the same hints and does its own selection.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeFailedException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ScanException;
import com.huawei.hms.scankit.p.ab;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatDetector extends AbstractBarcodeDetector {
    private static final AbstractBarcodeDetector[] EMPTY_READERS = new AbstractBarcodeDetector[0];
    private final AbstractBarcodeDetector[] readers;

    public MultiFormatDetector(Map<DecodeHintType, ?> map) {
        // The hint value is cast to Collection, so it must be one when present.
        Collection collection = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection arrayList = new ArrayList();
        if (collection != null) {
            if (collection.contains(BarcodeFormat.EAN_13) || collection.contains(BarcodeFormat.UPC_A) || collection.contains(BarcodeFormat.EAN_8) || collection.contains(BarcodeFormat.UPC_E)) {
                arrayList.add(new MultiFormatOneDDetector(map));
            }
            if (collection.contains(BarcodeFormat.CODE_39)) {
                arrayList.add(new Code39Table(false));
            }
            if (collection.contains(BarcodeFormat.CODE_93)) {
                arrayList.add(new Code93Tables());
            }
            if (collection.contains(BarcodeFormat.CODE_128)) {
                arrayList.add(new Code128Reader());
            }
            if (collection.contains(BarcodeFormat.ITF)) {
                arrayList.add(new BarcodeTables());
            }
            if (collection.contains(BarcodeFormat.CODABAR)) {
                arrayList.add(new CodabarReader());
            }
        }
        // Null hints, a missing key, or a hint naming none of these formats all lead to the full
        // default set. Codabar is tried before Code 93 here, and the Code 39 reader is built with
        // its no-argument constructor rather than false.
        if (arrayList.isEmpty()) {
            arrayList.add(new MultiFormatOneDDetector(map));
            arrayList.add(new Code39Table());
            arrayList.add(new CodabarReader());
            arrayList.add(new Code93Tables());
            arrayList.add(new Code128Reader());
            arrayList.add(new BarcodeTables());
        }
        this.readers = (AbstractBarcodeDetector[]) arrayList.toArray(EMPTY_READERS);
    }

    @Override
    public DecodeResult decodeRow(int i, ab bitArray, Map<DecodeHintType, ?> map) throws ScanException {
        // Each reader's ScanException is discarded. The array order decides which format wins when
        // several could read the row.
        for (AbstractBarcodeDetector abstractBarcodeDetector : this.readers) {
            try {
                return abstractBarcodeDetector.decodeRow(i, bitArray, map);
            } catch (ScanException e) {
            }
        }
        // Thrown only after every reader has failed.
        throw DecodeFailedException.getInstance();
    }
}
