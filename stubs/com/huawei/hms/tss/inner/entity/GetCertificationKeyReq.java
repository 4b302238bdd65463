package com.huawei.hms.tss.inner.entity;

/** Stand-in for the Huawei trusted-service key request (not served): the encrypted key parts it carries. */
public class GetCertificationKeyReq {
    private String kek;
    private String dataKey;
    private String secretKey;

    public void setKek(String kek) {
        this.kek = kek;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
