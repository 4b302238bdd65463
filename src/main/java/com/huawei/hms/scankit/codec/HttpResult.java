package com.huawei.hms.scankit.codec;

/**
 * The answer to one report upload: the HTTP code (or a negative code for a request that could not
 * be made) and the body.
 */
public class HttpResult {
    private final int code;

    private final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
