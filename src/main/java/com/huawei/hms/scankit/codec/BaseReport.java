package com.huawei.hms.scankit.codec;

/**
 * The header part of an upload: the app's version, channel, source and keys.
 */
public abstract class BaseReport implements JsonConvertible {
    public String userId;

    public String region;

    public String productId;

    public String channel;

    public String extra;

    public void setAppVersion(String version) {
        this.productId = version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(String source) {
        this.region = source;
    }

    public void setDeviceKey(String deviceKey) {
        this.userId = deviceKey;
    }

    public void setIdentity(String identity) {
        this.extra = identity;
    }
}
