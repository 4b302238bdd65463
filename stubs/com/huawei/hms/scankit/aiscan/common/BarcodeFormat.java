// Stand-in for com.huawei.hms.scankit.aiscan.common.BarcodeFormat (scan kit core, not served): the barcode symbologies.
package com.huawei.hms.scankit.aiscan.common;

public enum BarcodeFormat {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATAMATRIX, EAN_8, EAN_13, ITF, MS_TAG, PDF_417, QR_CODE,
    UPC_A, UPC_E, UPC_EAN_EXTENSION
}
