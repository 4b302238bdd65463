package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request of the engine: a POST of the body when there is one, else a GET, with the given
 * request headers. It runs off the worker thread and hands the status code, error, reply body and
 * reply headers to its callback on the worker thread.
 */
public final class UploadTask implements Runnable {
    public final MeasurementManager manager;
    public final String appId;
    public final URL url;
    public final byte[] body;
    public final Map<String, String> headers;
    public final UploadCallback callback;

    public UploadTask(AppRuntime runtime, String appId, URL url, byte[] body, Map<String, String> headers,
            UploadCallback callback) {
        this(runtime.services, appId, url, body, headers, callback);
    }

    public UploadTask(ConnectivityHelper helper, String appId, URL url, byte[] body, Map<String, String> headers,
            UploadCallback callback, Object unused) {
        this(helper.manager, appId, url, body, headers, callback);
    }

    public UploadTask(MeasurementManager manager, String appId, URL url, byte[] body, Map<String, String> headers,
            UploadCallback callback) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.requireNonNull(url);
        LooperAwarePreconditions.requireNonNull(callback);
        this.manager = manager;
        this.appId = appId;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int code = 0;
        Throwable error = null;
        byte[] reply = null;
        Map<String, List<String>> replyHeaders = null;
        HttpURLConnection connection = null;
        try {
            URLConnection opened = url.openConnection();
            if (!(opened instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            connection = (HttpURLConnection) opened;
            connection.setDefaultUseCaches(false);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(61000);
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.addRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                connection.setRequestMethod("POST");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            code = connection.getResponseCode();
            replyHeaders = connection.getHeaderFields();
            reply = readFully(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
        } catch (IOException | RuntimeException e) {
            error = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        final int status = code;
        final Throwable failure = error;
        final byte[] response = reply;
        final Map<String, List<String>> responseHeaders = replyHeaders;
        manager.getTaskExecutor().post(() -> callback.onResponse(appId, status, failure, response, responseHeaders));
    }

    public static byte[] readFully(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
