package com.huawei.secure.android.common.util;

import android.util.Base64;

/**
 * Stand-in for the Huawei secure-android SafeBase64 helper (not served): Base64 with Android's
 * flags that answers an empty array instead of throwing on bad input.
 */
public final class SafeBase64 {
    private SafeBase64() {
    }

    public static byte[] encode(byte[] input, int flags) {
        if (input == null) {
            return new byte[0];
        }
        return Base64.encode(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        if (input == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(input, flags);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
