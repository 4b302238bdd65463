package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.codec.ByteMatrix;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Holds values set through the setMode, setECLevel, setVersion and setMatrix setters and
 * setMaskPattern(int); only the ByteMatrix value has a getter.
 */
public final class QrCodeInfo {
    private QrMode mode;
    private QrErrorCorrectionLevel ecLevel;
    private QrVersion version;
    private int maskPattern;
    private ByteMatrix matrix;

    public QrCodeInfo() {
        // -1 marks maskPattern as unset until setMaskPattern(int) is called.
        this.maskPattern = -1;
    }

    public ByteMatrix getMatrix() {
        return this.matrix;
    }

    @Override
    public String toString() {
        // The initial capacity of 200 only sizes the builder; longer output still grows it.
        StringBuilder result = new StringBuilder(200);
        result.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}x"));
        result.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}\u007f"));
        result.append(this.mode).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}~"));
        result.append(this.ecLevel).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}}"));
        result.append(this.version).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}|"));
        result.append(this.maskPattern).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}s"));
        return result.toString();
    }

    public void setMode(QrMode value) {
        this.mode = value;
    }

    public void setECLevel(QrErrorCorrectionLevel value) {
        this.ecLevel = value;
    }

    public void setVersion(QrVersion version) {
        this.version = version;
    }

    public void setMatrix(ByteMatrix value) {
        this.matrix = value;
    }

    /**
     * Only 0 through 7 pass; negative values and values of 8 or more return false.
     */
    public static boolean isValidMaskPattern(int maskPattern) {
        return maskPattern >= 0 && maskPattern < 8;
    }

    public void setMaskPattern(int value) {
        this.maskPattern = value;
    }
}
