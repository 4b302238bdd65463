package com.huawei.hms.scankit.p;

import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import com.huawei.hms.scankit.codec.AppContext;
import com.huawei.hms.scankit.codec.HttpResult;
import com.huawei.hms.scankit.codec.Logger2;
import com.huawei.hms.scankit.codec.TlsSocketFactory;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

/**
 * Static helpers that open an HTTP or HTTPS connection, send a request body and read back the
 * response code and body.
 */
public abstract class HttpHelper {
    /**
     * Connection exception, no legal security channel is reachable.
     */
    public static class NoSecureChannelException extends Exception {
        public NoSecureChannelException(String arg) {
            super(arg);
        }
    }

    /**
     * Only HTTPS connections are changed; a plain HTTP connection passes through as it is, with no
     * TLS settings and no exception.
     */
    public static void applyTlsSettings(HttpURLConnection connection) throws NoSecureChannelException {
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            SocketFactory socketFactory = TlsSocketFactory.getInstance(AppContext.getContext());
            // An HTTPS connection goes ahead only with an SSLSocketFactory from
            // TlsSocketFactory.getInstance; any other result stops the request with
            // NoSecureChannelException before anything is sent.
            if (socketFactory != null && socketFactory instanceof SSLSocketFactory) {
                httpsConnection.setSSLSocketFactory((SSLSocketFactory) socketFactory);
                // The certificate's host name must match the URL host, and a wildcard covers only
                // one label.
                httpsConnection.setHostnameVerifier(new StrictHostnameVerifier());
                return;
            }
            throw new NoSecureChannelException(mijh16181e9goeccb45h20nc7s
                    .jj31cirka1m2dt9ddacrrgcc5n("uxv}"));
        }
    }

    /**
     * used to send post web request.
     *
     * @param targetUrl web url.
     * @param postJson post Json
     * @param headers the request header mapping.
     * @param method http method
     * @return the response code and response body, or an error code when the request could not be made.
     */
    public static HttpResult sendRequest(String targetUrl, byte[] postJson, Map<String, String> headers,
            String method) {
        // A null or empty URL returns -100 without opening any connection.
        if (TextUtils.isEmpty(targetUrl)) {
            return new HttpResult(-100,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        }
        // Stays -102 unless the server answers first, so a failure before any reply is reported as
        // -102.
        int responseCode = -102;
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        HttpURLConnection connection = null;
        try {
            // postJson must not be null; its byte length becomes the declared content length.
            connection = openConnection(targetUrl, postJson.length, headers, method);
            if (connection == null) {
                return new HttpResult(-101,
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
            }
            outputStream = connection.getOutputStream();
            bufferedOutputStream = new BufferedOutputStream(outputStream);
            bufferedOutputStream.write(postJson);
            bufferedOutputStream.flush();

            responseCode = connection.getResponseCode();
            String responseBody = readResponseBody(connection);
            return new HttpResult(responseCode, responseBody);
        } catch (NoSecureChannelException unused) {
            Logger2.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pzy"),
                    mijh16181e9goeccb45h20nc7s
                            .jj31cirka1m2dt9ddacrrgcc5n("uxqx"));
            return new HttpResult(-101,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        } catch (SecurityException unused) {
            Logger2.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pzy"),
                    mijh16181e9goeccb45h20nc7s
                            .jj31cirka1m2dt9ddacrrgcc5n("uxq\u007f"));
            return new HttpResult(responseCode,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        } catch (SSLPeerUnverifiedException unused) {
            Logger2.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pzy"),
                    mijh16181e9goeccb45h20nc7s
                            .jj31cirka1m2dt9ddacrrgcc5n("uxq~"));
            return new HttpResult(responseCode,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        } catch (SSLHandshakeException unused) {
            Logger2.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pzy"),
                    mijh16181e9goeccb45h20nc7s
                            .jj31cirka1m2dt9ddacrrgcc5n("uxq}"));
            return new HttpResult(responseCode,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        } catch (ConnectException unused) {
            Logger2.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pzy"),
                    mijh16181e9goeccb45h20nc7s
                            .jj31cirka1m2dt9ddacrrgcc5n("uxq|"));
            return new HttpResult(responseCode,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        } catch (UnknownHostException unused) {
            Logger2.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pzy"),
                    mijh16181e9goeccb45h20nc7s
                            .jj31cirka1m2dt9ddacrrgcc5n("uxpu"));
            return new HttpResult(responseCode,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        } catch (IOException unused) {
            Logger2.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pzy"),
                    mijh16181e9goeccb45h20nc7s
                            .jj31cirka1m2dt9ddacrrgcc5n("uxpt"));
            return new HttpResult(responseCode,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        } finally {
            IoHelper.closeQuietly((Closeable) bufferedOutputStream);
            IoHelper.closeQuietly((Closeable) outputStream);
            if (connection != null) {
                IoHelper.closeConnection(connection);
            }
        }
    }

    /**
     * Sets up the connection without sending the body; the caller writes it. Returns null only for
     * an empty URL; NoSecureChannelException from the TLS setup is thrown on.
     */
    public static HttpURLConnection openConnection(String targetUrl, int lengthOfPost,
            Map<String, String> headers, String method) throws NoSecureChannelException, IOException {
        if (TextUtils.isEmpty(targetUrl)) {
            Logger2.e(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pzy"),
                    mijh16181e9goeccb45h20nc7s
                            .jj31cirka1m2dt9ddacrrgcc5n("uxqy"));
            return null;
        }
        HttpURLConnection connection;
        URL url = new URL(targetUrl);
        connection = (HttpURLConnection) url.openConnection();
        // TLS setup comes before the method and headers are set, so a failure here stops the
        // request before any header is set.
        applyTlsSettings(connection);
        connection.setRequestMethod(method);
        // 15000 ms, so 15 s to connect and 15 s for each read.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setDoOutput(true);
        connection.setRequestProperty(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fv"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z~s\u007f"));
        // The byte count, not the character count: a 10-byte body gives "10".
        String strLength = String.valueOf(lengthOfPost);
        connection.setRequestProperty(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fw"),
                strLength);
        connection.setRequestProperty(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007f{"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fpy"));

        // add header.
        if (headers != null && headers.size() >= 1) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                if (key == null || TextUtils.isEmpty(key)) {
                    continue;
                }
                connection.setRequestProperty(key, entry.getValue());
            }
        }
        return connection;
    }

    /**
     * After sending http request, get the response body; on failure the response code is logged.
     *
     * @param connection the connection
     * @return String, the response body.
     * @throws IOException IOExec
     */
    public static String readResponseBody(HttpURLConnection connection) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = connection.getInputStream();
            return IoHelper.readStream(inputStream);
        } catch (IOException ioExec) {
            int responseCode = connection.getResponseCode();
            Logger2.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pzy"),
                    mijh16181e9goeccb45h20nc7s
                            .jj31cirka1m2dt9ddacrrgcc5n("uxv~") +
                            responseCode);
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        } finally {
            IoHelper.closeQuietly((Closeable) inputStream);
        }
    }

}
