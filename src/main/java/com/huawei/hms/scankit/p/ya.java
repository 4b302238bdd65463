package com.huawei.hms.scankit.p;

/**
 * The camera's exposure compensation as Ga read it: range, current index and step.
 */
public class ya {
    public final int a;

    public final int b;

    public final int c;

    public final float d;

    public ya(int max, int min, int current, float step) {
        this.a = max;
        this.b = min;
        this.c = current;
        this.d = step;
    }
}
