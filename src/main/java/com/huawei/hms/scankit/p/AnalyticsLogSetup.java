package com.huawei.hms.scankit.p;

/**
 * Sets up the analytics log (AnalyticsLogger): init() with the default level, init(int) with the
 * given one.
 */
public final class AnalyticsLogSetup {
    private static final AnalyticsLogger LOGGER = new AnalyticsLogger();

    private AnalyticsLogSetup() {
    }

    public static void init() {
        init(LOGGER.minLevel);
    }

    public static void init(int logLevel) {
        LOGGER.init(logLevel);
    }
}
