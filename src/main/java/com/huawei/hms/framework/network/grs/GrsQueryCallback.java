package com.huawei.hms.framework.network.grs;

import com.huawei.hms.framework.network.grs.response.GrsResponse;

/**
 * Callback of an asynchronous GRS server query: onNoResponse() when no answer came, onResponse(response) otherwise.
 */
public interface GrsQueryCallback {
    void onNoResponse();

    void onResponse(GrsResponse response);
}
