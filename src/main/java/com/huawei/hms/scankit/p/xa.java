package com.huawei.hms.scankit.p;

import android.graphics.Point;

/**
 * Camera settings Fa applies: the wanted preview size, the mode (0 also sets a picture size), the
 * flash mode and whether to hint video recording.
 */
public class xa {
    private final Point a;

    private final int b;

    private final String c;

    private final boolean d;

    public xa(Point size, int mode, String flashMode, boolean recordingHint) {
        this.a = size;
        this.b = mode;
        this.c = flashMode;
        this.d = recordingHint;
    }

    public Point a() {
        return a;
    }

    public int c() {
        return b;
    }

    public boolean e() {
        return d;
    }

    public String f() {
        return c;
    }
}
