// Stand-in for com.huawei.hms.scankit.aiscan.common.DecodeResult (scan kit core, not served): what a reader decoded: the text, the raw bytes, the points found and the format, or what a bit stream decoder read from the codewords.
package com.huawei.hms.scankit.aiscan.common;

import java.util.List;

public final class DecodeResult {
    private final String text;
    private final byte[] rawBytes;
    private final int numBits;
    private ResultPoint[] resultPoints;
    private final BarcodeFormat format;
    private final long timestamp;
    private List<byte[]> byteSegments;
    private String ecLevel;
    private int structuredAppendSequence = -1;
    private int structuredAppendParity = -1;
    private ResultPoint[] finderPoints;
    private float zoomValue = 1.0f;

    public DecodeResult(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length, resultPoints, format,
                System.currentTimeMillis());
    }

    public DecodeResult(String text, byte[] rawBytes, int numBits, ResultPoint[] resultPoints,
            BarcodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.numBits = numBits;
        this.resultPoints = resultPoints;
        this.format = format;
        this.timestamp = timestamp;
    }

    /** The bit stream form: bytes, text, byte segments, error correction level, structured append. */
    public DecodeResult(byte[] rawBytes, String text, List<byte[]> byteSegments, String ecLevel,
            int structuredAppendSequence, int structuredAppendParity) {
        this(text, rawBytes, null, null);
        this.byteSegments = byteSegments;
        this.ecLevel = ecLevel;
        this.structuredAppendSequence = structuredAppendSequence;
        this.structuredAppendParity = structuredAppendParity;
    }

    public String getText() {
        return text;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public int getNumBits() {
        return numBits;
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public void setResultPoints(ResultPoint[] resultPoints) {
        this.resultPoints = resultPoints;
    }

    /** Appends points found later, such as those of a UPC/EAN extension. */
    public void addResultPoints(ResultPoint[] newPoints) {
        if (newPoints == null || newPoints.length == 0) {
            return;
        }
        if (resultPoints == null || resultPoints.length == 0) {
            resultPoints = newPoints;
            return;
        }
        ResultPoint[] all = new ResultPoint[resultPoints.length + newPoints.length];
        System.arraycopy(resultPoints, 0, all, 0, resultPoints.length);
        System.arraycopy(newPoints, 0, all, resultPoints.length, newPoints.length);
        resultPoints = all;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    public BarcodeFormat getFormat() {
        return format;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<byte[]> getByteSegments() {
        return byteSegments;
    }

    public String getEcLevel() {
        return ecLevel;
    }

    public ResultPoint[] getFinderPoints() {
        return finderPoints;
    }

    public void setFinderPoints(ResultPoint[] finderPoints) {
        this.finderPoints = finderPoints;
    }

    public float getZoomValue() {
        return zoomValue;
    }

    public void setZoomValue(float zoomValue) {
        this.zoomValue = zoomValue;
    }

    @Override
    public String toString() {
        return text;
    }
}
