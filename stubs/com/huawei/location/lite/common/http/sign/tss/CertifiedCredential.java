package com.huawei.location.lite.common.http.sign.tss;

import android.text.TextUtils;

/**
 * Stand-in for the Huawei location-lite certified credential (not served): the access key, its
 * expiry, the encrypted key parts the trusted service gives and the raw secret key it unwraps.
 * A new one is empty and expired.
 */
public class CertifiedCredential {
    private String accessKey;
    private Long expireTime = 0L;
    private String kek;
    private String dataKey;
    private String secretKey;
    private String rawSecretKey;

    public String getAccessKey() {
        return accessKey;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String getKek() {
        return kek;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getRawSecretKey() {
        return rawSecretKey;
    }

    public boolean isEncryptedCredentialPrepared() {
        return !TextUtils.isEmpty(kek) && !TextUtils.isEmpty(dataKey) && !TextUtils.isEmpty(secretKey);
    }

    public boolean isInitOk() {
        return !TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(rawSecretKey)
                && expireTime != null && expireTime > System.currentTimeMillis();
    }

    public void clearValues() {
        accessKey = null;
        expireTime = 0L;
        kek = null;
        dataKey = null;
        secretKey = null;
        rawSecretKey = null;
    }
}
