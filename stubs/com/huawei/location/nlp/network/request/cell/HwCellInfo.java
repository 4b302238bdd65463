package com.huawei.location.nlp.network.request.cell;

/** Stand-in for the Huawei network-location serving-cell record (not served). */
public class HwCellInfo {
    private long boottime;
    private int mcc;
    private int mnc;
    private int lac;
    private long cellId;
    private int rat;
    private short rssi;
    private int channelNumber;
    private int physicalIdentity;

    public long getBoottime() {
        return boottime;
    }

    public void setBoottime(long boottime) {
        this.boottime = boottime;
    }

    public int getMcc() {
        return mcc;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public int getLac() {
        return lac;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public long getCellId() {
        return cellId;
    }

    public void setCellId(long cellId) {
        this.cellId = cellId;
    }

    public int getRat() {
        return rat;
    }

    public void setRat(int rat) {
        this.rat = rat;
    }

    public short getRssi() {
        return rssi;
    }

    public void setRssi(short rssi) {
        this.rssi = rssi;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public int getPhysicalIdentity() {
        return physicalIdentity;
    }

    public void setPhysicalIdentity(int physicalIdentity) {
        this.physicalIdentity = physicalIdentity;
    }
}
