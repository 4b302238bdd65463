package com.huawei.hms.scankit.codec;

/**
 * Hands out the report session ConfigBuilder.build registered; EventLogger reports through it.
 */
public enum TrackerFactory {
    INSTANCE;

    private volatile ReportSession session;

    public void register(ReportSession session) {
        this.session = session;
    }

    /** The registered session, or null while none was built. */
    public ReportSession create() {
        return session;
    }
}
