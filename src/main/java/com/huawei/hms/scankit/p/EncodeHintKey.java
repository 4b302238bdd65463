package com.huawei.hms.scankit.p;

/**
 * The keys of the hints a writer takes.
 */
public enum EncodeHintKey {
    /**
     * Error correction: a QrErrorCorrectionLevel name for QR, a level number for PDF417, a
     * percentage for Aztec.
     */
    a,
    /** Name of the character set of the contents. */
    b,
    /** Data Matrix symbol shape, a DataMatrixShape. */
    c,
    /** Data Matrix minimum size, a GridPoint. */
    d,
    /** Data Matrix maximum size, a GridPoint. */
    e,
    /** Quiet zone around the symbol, in modules. */
    f,
    /** PDF417 compact mode, a Boolean. */
    g,
    /** PDF417 compaction, a Pdf417Compaction name. */
    h,
    /** PDF417 rows and columns, a Pdf417Dimensions. */
    i,
    /** Aztec layers. */
    j,
    /** QR version. */
    k,
    /** GS1 format, a Boolean. */
    l,
    /** A logo will cover the centre of the QR code, a Boolean. */
    m
}
