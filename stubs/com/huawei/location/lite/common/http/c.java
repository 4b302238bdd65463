package com.huawei.location.lite.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.location.lite.common.http.request.BaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import unnamed.ApiException;
import unnamed.NetworkException;

/**
 * Stand-in for the Huawei location-lite HTTP client (not served): b(request) sends the request
 * over HttpURLConnection; the call's a(type) reads the JSON answer into that type, b() gives the
 * raw answer. A failed connection is a NetworkException, an HTTP error or unreadable answer an
 * ApiException.
 */
public class c {
    public static final int TIMEOUT_MILLIS = 15000;

    public c() {
    }

    public c(android.content.Context context, HttpConfigInfo config) {
    }

    public Call b(BaseRequest request) {
        return new Call(request);
    }

    public static class Call {
        private final BaseRequest request;

        Call(BaseRequest request) {
            this.request = request;
        }

        public <T> T a(Class<T> type) throws ApiException, NetworkException {
            String text = new String(b(), StandardCharsets.UTF_8);
            try {
                T value = new Gson().fromJson(text, type);
                if (value == null) {
                    throw new ApiException(ApiException.EMPTY_RESPONSE, "empty answer");
                }
                return value;
            } catch (JsonSyntaxException e) {
                throw new ApiException(ApiException.BAD_RESPONSE, "unreadable answer: " + e.getMessage());
            }
        }

        public byte[] b() throws ApiException, NetworkException {
            HttpURLConnection connection;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            } catch (IOException e) {
                throw new NetworkException(NetworkException.CONNECT_FAILED, e.getMessage());
            }
            try {
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                connection.setRequestMethod(request.getMethod());
                if (request.getHeaders() != null) {
                    for (Map.Entry<String, String> header : request.getHeaders().getHeaders().entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (request.getBody() != null && !"GET".equals(request.getMethod())) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBody().getContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.getBody().getBytes());
                    }
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new ApiException(code, "HTTP " + code);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    return out.toByteArray();
                }
            } catch (IOException e) {
                throw new NetworkException(NetworkException.CONNECT_FAILED, e.getMessage());
            } finally {
                connection.disconnect();
            }
        }
    }
}
