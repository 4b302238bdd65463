/*
 * Sends one HTTPS request for a GRS task and wraps the outcome in a GrsResponse. It opens the
 * connection through GrsHttpsConnector and sets a version header taken from the listener's cached
 * value. It writes a body read from the shared prefs store, and reads the reply body only on HTTP
 * 200. After the request, or after an IOException, it stamps the response with URL, level and
 * wall-clock times, then reports it to the listener before returning it.
 */
package com.huawei.hms.framework.network.grs.g;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.SharedPrefsStore;
import com.huawei.hms.framework.network.grs.connection.GrsHttpsConnector;
import com.huawei.hms.framework.network.grs.response.GrsBaseTask;
import com.huawei.hms.framework.network.grs.response.GrsResponse;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

/**
 * Runs one HTTPS request. It returns null only if no connection could be opened. Otherwise it
 * returns field response, built either from the response or from an IOException. Other exception types
 * propagate out of call().
 */
public class PostTask extends GrsBaseTask implements Callable<GrsResponse> {
    private static final String TAG = PostTask.class.getSimpleName();

    /**
     * All arguments go straight to GrsBaseTask, which supplies the getUrl, getContext,
     * getListener, getStore and getLevel values that call() reads.
     */
    public PostTask(String url, int retries, GrsTaskManager taskManager, Context context,
        String requestKey, GrsBaseInfo baseInfo, SharedPrefsStore shareInsts) {
        super(url, retries, taskManager, context, requestKey, baseInfo, shareInsts);
    }

    @Override
    public GrsResponse call() {
        Logger.i(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrx~"));
        // These start at zero because they are read after the try block, where the compiler needs
        // them definitely assigned.
        long requestTime = 0;
        long responseTime = 0;
        long timeStart = 0;
        InputStream inputStream = null;
        HttpsURLConnection conn = null;
        byte[] arr = null;
        try {
            // The duration uses elapsedRealtime, a monotonic clock, while requestTime and
            // responseTime are wall-clock times used only for the setters at the end.
            timeStart = SystemClock.elapsedRealtime();
            requestTime = System.currentTimeMillis();
            conn = GrsHttpsConnector.openHttpsConnection(getUrl(), getContext(), getAppName());
            if (conn == null) {
                Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrx}"));
                // Returning here skips lines 97-104, so the listener gets no callback and the caller
                // receives null.
                return null; 
            }
            conn.setRequestProperty(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fv"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z~s\u007f"));
            conn.setRequestMethod(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}{z"));
            conn.setDoOutput(true);
            conn.setDoInput(true);
            String defaultValue = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            String version = defaultValue;
            if (getListener() != null) {
                version = getListener().getCachedHeaderValue();
            }
            // A missing listener or an empty value from it falls back to a fixed version string.
            if (TextUtils.isEmpty(version)) {
                version = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{t{");
            }
            conn.setRequestProperty(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fs}"), version);
            conn.connect();
            // The body is the store's string under this key, and falls back to defaultValue, the
            // same value version starts from.
            GrsHttpsConnector.writeRequestBody(conn, getStore().getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}y{}|"), defaultValue));
            int statusCode = conn.getResponseCode();
            // On any other status the body is not read, so arr stays null and is later replaced by
            // an empty array; a 503, for example, yields a response with status 503, the headers
            // and zero bytes.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                try {
                    inputStream = conn.getInputStream();
                    arr = IoUtils.toByteArray(inputStream);
                } finally {
                    // Closing in finally releases the stream even when toByteArray throws; that
                    // IOException then reaches the catch below.
                    IoUtils.closeSecure(inputStream);
                }
            }
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            // The connection is disconnected here and again in finally; the catches there absorb
            // any error from the second call.
            conn.disconnect();
            // compute the cost of http request
            long timeElapsed = SystemClock.elapsedRealtime();
            // Example: with timeStart 1000 and timeElapsed 1350, the response records a 350 ms
            // duration.
            responseTime = System.currentTimeMillis();
            if (null == arr) {
                arr = new byte[0];
            }
            // Both this path and the IOException path assign response, so the steps after the try always
            // see a non-null value.
            response = new GrsResponse(statusCode, headerFields, arr, timeElapsed - timeStart);

        } catch (IOException exp) {
            long timeElapsed = SystemClock.elapsedRealtime();
            responseTime = System.currentTimeMillis();
            Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrx|"), exp);
            // The duration here runs from the start until the failure, so an exception thrown
            // while connecting gives a shorter value than one thrown while reading.
            response = new GrsResponse(exp, timeElapsed - timeStart);
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (RuntimeException e) {
                    Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrx\u007f"));
                } catch (Throwable e) {
                    Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxx"));
                }
            }
        }
        // Both non-null paths reach here with response set; the URL and level come from the base
        // task.
        response.setUrl(getUrl());
        response.setLevel(getLevel());
        response.setRequestTime(requestTime);
        response.setResponseTime(responseTime);
        // The listener is notified after the stamping, so it sees the URL, level and times, and it
        // receives the same object the caller gets.
        if (getListener() != null) {
            getListener().onResponse(response);
        }
        return response;
    }
}
