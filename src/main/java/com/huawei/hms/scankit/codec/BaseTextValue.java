package com.huawei.hms.scankit.codec;

/**
 * The request part of an upload: the app's text value, identity and the one device id sent
 * (primary, secondary or tertiary, as DecodeStatus says).
 */
public abstract class BaseTextValue implements JsonConvertible {
    public String text = "";

    public String identity;

    public String encryptedValue;

    public String primaryValue;

    public String secondaryValue;

    public String tertiaryValue;

    public void setValue(String text) {
        this.text = text;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setEncryptedValue(String encryptedValue) {
        this.encryptedValue = encryptedValue;
    }

    public void setPrimaryValue(String value) {
        this.primaryValue = value;
    }

    public void setSecondaryValue(String value) {
        this.secondaryValue = value;
    }

    public void setTertiaryValue(String value) {
        this.tertiaryValue = value;
    }
}
