package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** The body of a request: JSON text, or empty. */
public class RequestBody {
    public static final String JSON_TYPE = "application/json; charset=utf-8";

    private final byte[] bytes;

    private RequestBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getContentType() {
        return JSON_TYPE;
    }

    public static class Builder {
        public RequestBody build() {
            return new RequestBody(new byte[0]);
        }

        public RequestBody build(JSONObject json) {
            return new RequestBody(json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
