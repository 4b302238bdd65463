package com.huawei.hms.tss.inner;

import android.content.Context;

/** Stand-in for the Huawei trusted-service client factory (not served): hands out the unreachable-service API. */
public final class TssInnerClient {
    private TssInnerClient() {
    }

    public static TssInnerAPI getTssInnerApi(Context context, String tag) {
        return new TssInnerAPI();
    }
}
