package com.huawei.hms.framework.network.grs.response;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.connection.GrsHttpsConnector;
import com.huawei.hms.framework.network.grs.g.GrsTaskManager;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

/**
 * Performs one HTTPS request, wraps the outcome in a GrsResponse and passes it to the listener, if
 * any.
 */
public class FetchTask extends GrsBaseTask implements Callable<GrsResponse> {
    private static final String TAG = "f";

    public FetchTask(String serviceName, final int level, GrsTaskManager callback,
            Context context, String appName, GrsBaseInfo baseInfo) {
        super(serviceName, level, callback, context, appName, baseInfo, null);
    }

    @Override
    public GrsResponse call() {
        String disconnectErr = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrys");
        String disconnectRuntimeErr = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xryr");
        InputStream inputStream = null;
        Logger.i(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrz{"));
        HttpsURLConnection urlConnection = null;
        long requestTimeStamp = 0;
        long responseTimeStamp = 0;
        long beginTime = 0;
        byte[] responseBytes = null;

        try {
            // Record the duration of the query process. to be added to the result sent to the caller.
            beginTime = SystemClock.elapsedRealtime();
            // To be set to the GrsResponse object.
            requestTimeStamp = System.currentTimeMillis();
            urlConnection = GrsHttpsConnector.openHttpsConnection(getUrl(), getContext(), getAppName());

            // A null implies that the connection hasn't been established from the outset.
            if (urlConnection == null) {
                Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrx}"));
                return null;
            }

            urlConnection.setRequestMethod(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}{y"));

            // Use the listener's cached value as the request header value, if any.
            String headerValue = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            if (getListener() != null) {
                headerValue = getListener().getCachedHeaderValue();
            }

            String headerName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fs}");
            // If there is no listener or the cached value is empty, a fixed fallback value is
            // sent.
            if (TextUtils.isEmpty(headerValue)) {
                headerValue = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{t{");
            }
            urlConnection.setRequestProperty(headerName, headerValue);
            // Initiate communication.
            urlConnection.connect();

            final int httpStatusCode = urlConnection.getResponseCode();
            // The body is read only for 200. Every other code reaches GrsResponse with an empty
            // array.
            if (httpStatusCode == 200) {
                try {
                    inputStream = urlConnection.getInputStream();
                    // At this point, we have to copy the response body in to another array.
                    // or else we would lost the response.
                    responseBytes = IoUtils.toByteArray(inputStream);
                } finally {
                    IoUtils.closeSecure(inputStream);
                }
            }

            // Headers are read before disconnecting so they remain available to GrsResponse.
            final Map<String, List<String>> headers = urlConnection.getHeaderFields();
            urlConnection.disconnect();
            // Record the duration of the query process. to be added to the result sent to the caller.
            final long finishTime = SystemClock.elapsedRealtime();
            // To be set to the GrsResponse object.
            responseTimeStamp = System.currentTimeMillis();

            // GrsResponse wraps the body with ByteBuffer.wrap, which rejects null.
            if (responseBytes == null) {
                responseBytes = new byte[0];
            }

            // The duration uses elapsedRealtime, so clock changes do not skew it. The request and
            // response timestamps use the wall clock.
            response = new GrsResponse(httpStatusCode, headers, responseBytes, finishTime - beginTime);
        } catch (IOException e) {
            // At this point, we can't even get the response, just provide the call back with an exception.
            final long finishTime = SystemClock.elapsedRealtime();
            // To be set to the GrsResponse object.
            responseTimeStamp = System.currentTimeMillis();
            Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrzz"), e);
            // Only IOException becomes an exception response. Other exceptions leave call without
            // producing a response.
            response = new GrsResponse(e, finishTime - beginTime);
        } finally {
            if (urlConnection != null) {
                try {
                    // This also runs after the disconnect in the success path. Failures here are
                    // only logged, so they cannot replace the response.
                    urlConnection.disconnect();
                } catch (RuntimeException e) {
                    Logger.w(TAG, disconnectRuntimeErr);
                } catch (Throwable e) {
                    Logger.w(TAG, disconnectErr);
                }
            }
        }

        // URL, level and timestamps are set after construction, so they appear only on responses
        // built above.
        response.setUrl(getUrl());
        response.setLevel(getLevel());
        response.setRequestTime(requestTimeStamp);
        response.setResponseTime(responseTimeStamp);
        if (getListener() != null) {
            // The listener receives the same object that is returned.
            getListener().onResponse(response);
        }
        return response;
    }

}
