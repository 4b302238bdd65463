/*
 * Turns a bit mask of barcode formats into five lists in a fixed order, so callers can handle
 * UPC/EAN extension, MS tag, Code 39 and Data Matrix apart from the remaining formats. Bit i of
 * the mask selects entry i of a thirteen-element format table.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

public class BarcodeFormatGroups {
    /**
     * Splits the formats selected by the bit mask into five groups; a mask that is not positive
     * selects all thirteen formats.
     */
    public static List<List<BarcodeFormat>> groupBarcodeFormats(int format) {
        // 8191 is 2^13 - 1, the low thirteen bits set, so a zero or negative mask selects every
        // format.
        format = (format <= 0 ? 8191 : format);
        List<BarcodeFormat> upcEanExtensionFormats = new ArrayList<>();
        List<BarcodeFormat> otherFormats = new ArrayList<>();
        List<BarcodeFormat> msTagFormats = new ArrayList<>();
        List<BarcodeFormat> dataMatrixFormats = new ArrayList<>();
        List<BarcodeFormat> code39Formats = new ArrayList<>();
        if (format > 0) {
            BarcodeFormat[] formats = new BarcodeFormat[]{
                    BarcodeFormat.QR_CODE,
                    BarcodeFormat.EAN_8,
                    BarcodeFormat.EAN_13,
                    BarcodeFormat.CODE_128,
                    BarcodeFormat.CODE_39,
                    BarcodeFormat.ITF,
                    BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E,
                    BarcodeFormat.UPC_EAN_EXTENSION,
                    BarcodeFormat.CODABAR,
                    BarcodeFormat.CODE_93,
                    BarcodeFormat.MS_TAG,
                    BarcodeFormat.DATAMATRIX
            };
            // values[i] equals 1 << i, pairing each bit with formats[i]; bits above bit 12 are
            // ignored.
            int[] values = new int[]{1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096};
            // Extension (bit 8) and MS tag (bit 11) get their own lists here, and the loop below
            // skips them so they are not also put in otherFormats.
            if ((values[8] & format) != 0) {
                upcEanExtensionFormats.add(formats[8]);
            }
            if ((values[11] & format) != 0) {
                msTagFormats.add(formats[11]);
            }
            for (int i = 0; i < 13; i++) {
                if ((values[i] & format) == 0) {
                    continue;
                }
                if (i == 11 || i == 8) {
                    continue;
                }
                // Example: mask 4113 (bits 0, 4 and 12) puts QR_CODE in otherFormats, CODE_39 in
                // code39Formats and DATAMATRIX in dataMatrixFormats.
                if (i == 4) {
                    code39Formats.add(formats[i]);
                } else if (i == 12) {
                    dataMatrixFormats.add(formats[i]);
                } else {
                    otherFormats.add(formats[i]);
                }
            }
        }
        // Group order is fixed as extension, other, MS tag, Code 39, Data Matrix; an unselected
        // group stays in place as an empty list.
        List<List<BarcodeFormat>> groupedFormats = new ArrayList<List<BarcodeFormat>>();
        groupedFormats.add(upcEanExtensionFormats);
        groupedFormats.add(otherFormats);
        groupedFormats.add(msTagFormats);
        groupedFormats.add(code39Formats);
        groupedFormats.add(dataMatrixFormats);
        return groupedFormats;
    }
}
