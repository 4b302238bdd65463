package com.huawei.hms.scankit.p;

/**
 * The thread Tc starts to look up its collector with GRS and set up reporting off the caller's
 * thread.
 */
public class Sc extends Thread {
    private final Tc a;

    public Sc(Tc tc, String name) {
        super(name);
        this.a = tc;
    }

    @Override
    public void run() {
        Tc.a(a);
    }
}
