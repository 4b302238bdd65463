package com.huawei.wisesecurity.ucs.credential.crypto.signer;

/** Stand-in for the Huawei UCS credential kit's signing algorithms (not served), with their JCA names. */
public enum CredentialSignAlg {
    HMAC_SHA256("HmacSHA256");

    final String jcaName;

    CredentialSignAlg(String jcaName) {
        this.jcaName = jcaName;
    }
}
