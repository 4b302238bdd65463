package com.huawei.location.lite.common.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Huawei location-lite request headers (not served): trace id and calling package. */
public class HeadBuilder {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HeadBuilder(String traceId) {
        headers.put("X-Trace-Id", traceId);
    }

    public HeadBuilder setPackageName(String packageName) {
        headers.put("X-Package-Name", packageName);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
