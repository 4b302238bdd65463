package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.codec.ByteMatrix;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Holds values set through the a overloads and b(int); only the ByteMatrix value has a getter.
 */
public final class pe {
    private wc a;
    private qc b;
    private zc c;
    private int d;
    private ByteMatrix e;

    public pe() {
        // -1 marks d as unset until b(int) is called.
        this.d = -1;
    }

    public ByteMatrix a() {
        return this.e;
    }

    @Override
    public String toString() {
        // The initial capacity of 200 only sizes the builder; longer output still grows it.
        StringBuilder result = new StringBuilder(200);
        result.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}x"));
        result.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}\u007f"));
        result.append(this.a).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}~"));
        result.append(this.b).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}}"));
        result.append(this.c).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}|"));
        result.append(this.d).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q}s"));
        return result.toString();
    }

    public void a(wc value) {
        this.a = value;
    }

    public void a(qc value) {
        this.b = value;
    }

    public void a(zc version) {
        this.c = version;
    }

    public void a(ByteMatrix value) {
        this.e = value;
    }

    /**
     * Only 0 through 7 pass; negative values and values of 8 or more return false.
     */
    public static boolean a(int maskPattern) {
        return maskPattern >= 0 && maskPattern < 8;
    }

    public void b(int value) {
        this.d = value;
    }
}
