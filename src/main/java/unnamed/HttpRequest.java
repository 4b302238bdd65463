package unnamed;

import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the log collector: query parameters, headers, and either form fields or a file
 * as its body. execute reads a 2xx answer as JSON into the given type (an empty body gives the
 * type's defaults); any other status, an I/O error or unreadable JSON gives null.
 */
public class HttpRequest {
    public static final String SCHEME = "https://";
    public static final int TIMEOUT_MILLIS = 15000;
    public static final String TAG = "HttpRequest";

    private final String url;
    private final String method;
    private final File body;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> fields = new LinkedHashMap<>();

    /** A POST to path on host, an authority reached over HTTPS. */
    public HttpRequest(String host, String path) {
        this(SCHEME + host + path, "POST", null);
    }

    protected HttpRequest(String url, String method, File body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public HttpRequest addQueryParams(Map<String, String> params) {
        query.putAll(params);
        return this;
    }

    public HttpRequest addQueryParam(String key, String value) {
        query.put(key, value);
        return this;
    }

    public HttpRequest addHeaders(Map<String, String> values) {
        headers.putAll(values);
        return this;
    }

    public HttpRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** The credential goes in the Authorization header and the session id beside it. */
    public HttpRequest setCredential(String credential, String sessionId) {
        headers.put("Authorization", credential);
        headers.put("X-Session-Id", sessionId);
        return this;
    }

    public HttpRequest addField(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public <T> T execute(Class<T> type) {
        HttpURLConnection connection = null;
        try {
            String target = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + encode(query);
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] payload = null;
            if (body != null) {
                payload = readFile(body);
            } else if (!fields.isEmpty()) {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                payload = encode(fields).getBytes(StandardCharsets.UTF_8);
            }
            if (payload != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(payload.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                AppLog.error(TAG, "status " + status);
                return null;
            }
            String answer;
            try (InputStream in = connection.getInputStream()) {
                answer = new String(readAll(in), StandardCharsets.UTF_8).trim();
            }
            return GsonHolder.getGson().fromJson(answer.isEmpty() ? "{}" : answer, type);
        } catch (IOException | JsonParseException | IllegalArgumentException e) {
            AppLog.error(TAG, "request failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(Map<String, String> values) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
