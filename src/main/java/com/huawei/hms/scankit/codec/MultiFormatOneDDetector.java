/*
 * Decodes EAN/UPC rows by trying its readers at every start pattern found in the row and returning
 * the first result. Readers are chosen from the POSSIBLE_FORMATS hint at construction. The same
 * hint is read again for each result to decide whether an EAN-13 code with a leading zero is
 * reported as UPC-A.
 */
package com.huawei.hms.scankit.codec;
import com.huawei.hms.scankit.p.AbstractUpcEanReader;
import com.huawei.hms.scankit.p.ab;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeFailedException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ScanException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatOneDDetector extends AbstractBarcodeDetector {
    private final AbstractUpcEanReader[] readers;

    public MultiFormatOneDDetector(Map<DecodeHintType, ?> map) {
        Collection collection = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection arrayList = new ArrayList();
        if (collection != null) {
            // EAN-13 and UPC-A share one slot: when both are requested only EanReader is added,
            // and UpcAReader is used only when UPC-A is requested without EAN-13.
            if (collection.contains(BarcodeFormat.EAN_13)) {
                arrayList.add(new EanReader());
            } else if (collection.contains(BarcodeFormat.UPC_A)) {
                arrayList.add(new UpcAReader());
            }
            if (collection.contains(BarcodeFormat.EAN_8)) {
                arrayList.add(new Ean8Reader());
            }
            if (collection.contains(BarcodeFormat.UPC_E)) {
                arrayList.add(new UpcEReader());
            }
        }
        // The default set has no UpcAReader, so UPC-A results then come only through the
        // leading-zero conversion below.
        if (arrayList.isEmpty()) {
            arrayList.add(new EanReader());
            arrayList.add(new Ean8Reader());
            arrayList.add(new UpcEReader());
        }
        this.readers = (AbstractUpcEanReader[]) arrayList.toArray(new AbstractUpcEanReader[arrayList.size()]);
    }

    @Override
    public DecodeResult decodeRow(int i, ab bitArray, Map<DecodeHintType, ?> map) throws ScanException {
        // Start positions form the outer loop, so all readers try an earlier start before any
        // reader tries a later one.
        for (int[] startRange : AbstractUpcEanReader.findAllStarts(bitArray)) {
            for (AbstractUpcEanReader reader : this.readers) {
                try {
                    DecodeResult result = reader.decodeRow(i, bitArray, startRange, map);
                    boolean upcAAllowed = true;
                    // charAt(0) needs non-empty text from the reader.
                    boolean ean13WithLeadingZero = result.getBarcodeFormat() == BarcodeFormat.EAN_13 && result.getText().charAt(0) == '0';
                    Collection collection = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
                    // Conversion is allowed when hints are absent or include UPC_A. Example:
                    // EAN-13 text 0123456789012 with no hints becomes UPC-A 123456789012; with
                    // hints naming only EAN_13 it stays EAN-13.
                    if (collection != null && !collection.contains(BarcodeFormat.UPC_A)) {
                        upcAAllowed = false;
                    }
                    if (!ean13WithLeadingZero || !upcAAllowed) {
                        return result;
                    }
                    // An EAN-13 code with a leading zero is reported as UPC-A
                    return new DecodeResult(result.getText().substring(1), result.getRawBytes(), result.getResultPoints(), BarcodeFormat.UPC_A);
                } catch (ScanException e) {
                }
            }
        }
        // Thrown only after every reader has failed at every start position.
        throw DecodeFailedException.getInstance();
    }
}
