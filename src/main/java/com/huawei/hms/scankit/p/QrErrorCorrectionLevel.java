package com.huawei.hms.scankit.p;

/**
 * QR error correction levels: a recovers about 7% of the codewords, b 15%, c 25% and d 30%.
 */
public enum QrErrorCorrectionLevel {
    a, b, c, d
}
