package com.huawei.hms.scankit.p;

/**
 * Sets up the analytics log (U): a() with the default level, a(int) with the given one.
 */
public final class ua {
    private static final U a = new U();

    private ua() {
    }

    public static void a() {
        a(a.b);
    }

    public static void a(int logLevel) {
        a.a(logLevel);
    }
}
