package com.huawei.hms.framework.network.grs;

import com.huawei.hms.framework.network.grs.response.GrsResponse;

/**
 * Callback of an asynchronous GRS server query: a() when no answer came, a(response) otherwise.
 */
public interface GrsQueryCallback {
    void onNoResponse();

    void onResponse(GrsResponse response);
}
