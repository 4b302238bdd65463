package com.huawei.wisesecurity.ucs.credential.outer;

import java.util.List;
import java.util.Map;

/** Stand-in for the Huawei UCS credential kit's HTTP response (not served): status, headers and body. */
public class NetworkResponse {
    private int code;
    private Map<String, List<String>> headers;
    private String body;

    public void setCode(int code) {
        this.code = code;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
