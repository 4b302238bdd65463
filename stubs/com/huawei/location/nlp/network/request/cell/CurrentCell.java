package com.huawei.location.nlp.network.request.cell;

/** Stand-in for the Huawei network-location serving cell of a request (not served). */
public class CurrentCell {
    private long boottime;
    private int mcc;
    private int mnc;
    private int lac;
    private long cellId;
    private int rat;
    private short rssi;

    public CurrentCell(long boottime, int mcc, int mnc, int lac, long cellId, int rat, short rssi) {
        this.boottime = boottime;
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cellId = cellId;
        this.rat = rat;
        this.rssi = rssi;
    }

    public long getBoottime() {
        return boottime;
    }

    public int getMcc() {
        return mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public int getLac() {
        return lac;
    }

    public long getCellId() {
        return cellId;
    }

    public int getRat() {
        return rat;
    }

    public short getRssi() {
        return rssi;
    }
}
