package com.huawei.location.nlp.network.request.wifi;

/** Stand-in for the Huawei network-location Wi-Fi access point of a request (not served). */
public class WifiInfo {
    private long mac;
    private int rssi;
    private long time;
    private int frequency;

    public WifiInfo(long mac, int rssi, long time, int frequency) {
        this.mac = mac;
        this.rssi = rssi;
        this.time = time;
        this.frequency = frequency;
    }

    public long getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public long getTime() {
        return time;
    }

    public int getFrequency() {
        return frequency;
    }
}
