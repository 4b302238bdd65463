package unnamed;

import java.io.File;

/** Makes the request that puts one part file to the upload URL the collector gave for it. */
public class HttpRequestBuilder {
    private final String url;

    public HttpRequestBuilder(String url) {
        this.url = url;
    }

    public HttpRequest forFile(String path) {
        return new HttpRequest(url, "PUT", new File(path));
    }
}
