package com.huawei.hms.tss.inner.entity;

/** Stand-in for the Huawei trusted-service credential request (not served): the package it is for. */
public class GetCertifiedCredentialReq {
    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
