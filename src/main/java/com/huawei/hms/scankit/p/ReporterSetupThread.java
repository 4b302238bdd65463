package com.huawei.hms.scankit.p;

/**
 * The thread BufferedEventReporter starts to look up its collector with GRS and set up reporting
 * off the caller's thread.
 */
public class ReporterSetupThread extends Thread {
    private final BufferedEventReporter reporter;

    public ReporterSetupThread(BufferedEventReporter tc, String name) {
        super(name);
        this.reporter = tc;
    }

    @Override
    public void run() {
        BufferedEventReporter.runSetUp(reporter);
    }
}
