package com.huawei.location.lite.common.http.request;

import unnamed.RequestBody;

/**
 * Stand-in for the Huawei location-lite request (not served): base URL, path, method, headers and
 * body, put together by its builder b (h base URL, j headers, k method, i body, g build).
 */
public class BaseRequest {
    private final String path;
    private final String baseUrl;
    private final HeadBuilder headers;
    private final String method;
    private final RequestBody body;

    private BaseRequest(b builder) {
        path = builder.path;
        baseUrl = builder.baseUrl;
        headers = builder.headers;
        method = builder.method;
        body = builder.body;
    }

    public String getUrl() {
        return baseUrl + path;
    }

    public HeadBuilder getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public RequestBody getBody() {
        return body;
    }

    public static class b {
        private final String path;
        private String baseUrl = "";
        private HeadBuilder headers;
        private String method = "POST";
        private RequestBody body;

        public b(String path) {
            this.path = path;
        }

        public b h(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public b j(HeadBuilder headers) {
            this.headers = headers;
            return this;
        }

        public b k(String method) {
            this.method = method;
            return this;
        }

        public b i(RequestBody body) {
            this.body = body;
            return this;
        }

        public BaseRequest g() {
            return new BaseRequest(this);
        }
    }
}
