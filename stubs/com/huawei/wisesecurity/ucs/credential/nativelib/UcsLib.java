package com.huawei.wisesecurity.ucs.credential.nativelib;

import android.content.Context;

import unnamed.CredentialException;

/**
 * Stand-in for the Huawei UCS credential kit's native library (not served). No native library is
 * loaded here: its version reads 0 and building a signed request is refused.
 */
public final class UcsLib {
    private UcsLib() {
    }

    public static long ucsGetSoVersion() {
        return 0L;
    }

    public static byte[] genReqJws(Context context, String key, String subject, int flag, int version) throws CredentialException {
        throw new CredentialException(1010L, "native credential library is not loaded");
    }
}
