package com.huawei.location.nlp.network.request.cell;

/** Stand-in for the Huawei network-location neighbour cell of a request (not served). */
public class NeighborCell {
    private int channelNumber;
    private int physicalIdentity;
    private short rssi;

    public NeighborCell(int channelNumber, int physicalIdentity, short rssi) {
        this.channelNumber = channelNumber;
        this.physicalIdentity = physicalIdentity;
        this.rssi = rssi;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public int getPhysicalIdentity() {
        return physicalIdentity;
    }

    public short getRssi() {
        return rssi;
    }
}
