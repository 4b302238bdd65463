package com.huawei.hms.scankit.codec;

/**
 * Reporting is on once the reporting layer was set up with a context (ScanSdkManager.init).
 */
public enum FeatureSwitch {
    INSTANCE;

    public boolean isEnabled() {
        return AppContext.getContext() != null;
    }
}
