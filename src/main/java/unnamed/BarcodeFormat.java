package unnamed;

/**
 * The barcode symbologies the readers tell apart.
 */
public enum BarcodeFormat {
    EAN_8,
    EAN_13,
    UPC_A,
    UPC_EAN_EXTENSION,
    QR_CODE
}
