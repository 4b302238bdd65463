// Stand-in for com.huawei.hms.scankit.aiscan.common.DecoderResult (scan kit core, not served): what the decoder read from a symbol's modules.
package com.huawei.hms.scankit.aiscan.common;

public class DecoderResult {
    private final String text;
    private final byte[] rawBytes;
    private final int numBits;
    private final Object extra;

    public DecoderResult(String text, byte[] rawBytes, int numBits, Object extra) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.numBits = numBits;
        this.extra = extra;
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

    public Object getExtra() {
        return extra;
    }
}
