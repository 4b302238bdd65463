package com.huawei.wisesecurity.ucs.credential.outer;

/** Stand-in for the Huawei UCS credential kit's GRS hook (not served): resolves a service URL. */
public interface GrsCapability {
    String synGetGrsUrl(String serviceName, String key);
}
