package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.m;

/**
 * Turns the luminances of an image into black and white modules, row by row or as a whole.
 */
public abstract class Za {
    private final m a;

    protected Za(m source) {
        this.a = source;
    }

    /** Row y as black (set) and white bits; fills and returns row when it is big enough. */
    public abstract ab a(int y, ab row) throws ReaderException;

    /** The whole image as black (set) and white bits. */
    public abstract bb a() throws ReaderException;

    /** A binarizer of the same kind over another source. */
    public abstract Za a(m source);

    public final m c() {
        return a;
    }

    public final int d() {
        return a.c();
    }

    public final int b() {
        return a.d();
    }
}
