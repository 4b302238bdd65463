package com.huawei.hms.tss.inner;

import com.huawei.hms.tss.inner.entity.GetCertificationKeyReq;
import com.huawei.hms.tss.inner.entity.GetCertifiedCredentialReq;

/**
 * Stand-in for the Huawei trusted-service API (not served). No trusted service runs here, so
 * every call answers its callback at once with SERVICE_UNAVAILABLE, as the service does when it
 * can't be reached.
 */
public class TssInnerAPI {
    public static final int SERVICE_UNAVAILABLE = 907135001;

    public void getCertificationKey(String appId, String credentialType, GetCertificationKeyReq request, TssCallback callback) {
        callback.onResult(SERVICE_UNAVAILABLE);
    }

    public void getCertifiedCredential(String appId, String credentialType, GetCertifiedCredentialReq request, TssCallback callback) {
        callback.onResult(SERVICE_UNAVAILABLE);
    }
}
