package com.huawei.hms.scankit.codec;

/**
 * Which device id a request sends, and its (encrypted) value.
 */
public class DecodeStatus {
    public enum Type {
        PRIMARY,
        SECONDARY,
        TERTIARY,
        NONE
    }

    private final Type type;

    private final String value;

    public DecodeStatus(Type type, String value) {
        this.type = type;
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
