package com.huawei.hms.scankit.codec;

/**
 * The mobile codes read once from the SIM and kept for the next reports.
 */
public class AppData {
    private String mcc;

    private String mnc;

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }
}
