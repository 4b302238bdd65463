package com.huawei.location.lite.common.http;

/** Stand-in for the Huawei location-lite HTTP settings (not served); built by b (i: whether to use the secure channel, f: build). */
public class HttpConfigInfo {
    private final boolean secure;

    private HttpConfigInfo(boolean secure) {
        this.secure = secure;
    }

    public static class b {
        private boolean secure = true;

        public b i(boolean secure) {
            this.secure = secure;
            return this;
        }

        public HttpConfigInfo f() {
            return new HttpConfigInfo(secure);
        }
    }
}
