package com.huawei.hms.framework.network.grs.response;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of one fetch. The status, body and header fields are parsed once, in the first
 * constructor. After that, only the public setters change state.
 */
public class GrsResponse {
    private static final String TAG = "d";
    private long cacheAge;
    private int cacheStatus;
    private Map<String, List<String>> headers;
    private String requestKey;
    /**
     * The current system time(in milliseconds).
     */
    private long responseTime;
    /**
     * The system time(in milliseconds) before the request of the caller thread is sent.
     */
    private long requestTime;
    /**
     * The execution time of the service task.
     */
    private long elapsedTime;
    private int httpCode;
    private byte[] body;
    private Exception exception;
    private String url;
    private int resultCode;
    private String expireTime;
    private String resultData;

    /**
     * Constructor for fetch, when the response has valid http code, body and headers.
     *
     * @param httpStatusClde the http status code
     * @param headers        the header collection of the response
     * @param httpResBody    the response body
     * @param cost           the duration of the response
     */
    public GrsResponse(int httpStatusClde, Map<String, List<String>> headers, byte[] httpResBody, long cost) {
        // Defaults until parsing says otherwise: cacheStatus 2 means not usable, and resultCode
        // 9001 is also the fallback in parseBody. Both the expire time and the request key start
        // as the same default string.
        this.cacheAge = 0;
        this.cacheStatus = 2;
        this.resultCode = 9001;
        expireTime = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        this.requestKey = expireTime;

        httpCode = httpStatusClde;
        this.headers = headers;
        // ByteBuffer.wrap(...).array() hands back the wrapped array itself, so body shares the
        // caller's array. A null argument throws, which is why FetchTask substitutes an empty
        // array.
        body = ByteBuffer.wrap(httpResBody).array();
        this.elapsedTime = cost;
        // Parse the response and place the result into the very object.
        parseResponse();
    }

    /**
     * Constructor for fetch.
     *
     * @param exception the request failure caused  exception
     * @param cost      the request failure caused  time cost
     */
    public GrsResponse(Exception exception, long cost) {
        // httpCode 0 matches none of isOk, isNotModified or isServiceUnavailable. An exception
        // response is never parsed and keeps every default.
        this.httpCode = 0;
        this.cacheAge = 0;
        this.cacheStatus = 2;
        this.resultCode = 9001;
        expireTime = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        this.requestKey = expireTime;
        this.exception = exception;
        this.elapsedTime = cost;
    }

    /**
     * Updates the request key from the response headers.
     *
     * @param headers the header collection of the response
     */
    private void updateRequestKey(Map<String, String> headers) {
        // If the header is absent or its value is empty, the request key stays at its constructor
        // default.
        if (headers.containsKey(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv"))) {
            String headerValue = headers.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv"));
            if (!TextUtils.isEmpty(headerValue)) {
                Logger.i(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr}r"));
                setRequestKey(headerValue);
                return;
            }
            Logger.i(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~{"));
            return;
        }
        Logger.i(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~z"));
    }

    private void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Computes the expire time from the response headers.
     *
     * @param headers the header collection of the response.
     */
    private void updateExpireTime(Map<String, String> headers) {
        // 30 days as the max. cache period in seconds.
        final int maxCacheSeconds = 2592000;
        // Default cache period in seconds (24 hours).
        final int defaultOfflineCache = 86400;
        // Cache control period in seconds.
        long cacheControl = 0;
        // The first header takes precedence. When it is present but unparseable, the date-based
        // branch below is not tried, and the default period applies.
        if (headers.containsKey(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urw"))) {
            final String headerValue = headers.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urw"));
            if (!TextUtils.isEmpty(headerValue)) {
                final String marker = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ss\u007f");
                if (headerValue.contains(marker)) {
                    try {
                        // The number is read from 8 characters past the start of the marker to the
                        // end of the value. Any trailing text makes parseLong fail, which leaves
                        // cacheControl at 0.
                        cacheControl = Long.parseLong(headerValue.substring(headerValue.indexOf(marker) + 8));
                        Logger.v(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~y"), cacheControl);
                    } catch (NumberFormatException e) {
                        Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~x"), e);
                    }
                }
            }
        } else if (headers.containsKey(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fry"))) {
            String expiryDateStr = headers.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fry"));
            Logger.v(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~\u007f"), expiryDateStr);
            // Locale.ROOT keeps date parsing independent of the device locale. A new formatter is
            // built per call.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~~"), Locale.ROOT);
            String dateStr = null;
            if (headers.containsKey(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007frx"))) {
                dateStr = headers.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007frx"));
            }
            try {
                Date expire = simpleDateFormat.parse(expiryDateStr);
                Date date;
                // If there is no second date header, the device clock is the reference point.
                if (TextUtils.isEmpty(dateStr)) {
                    date = new Date();
                } else {
                    date = simpleDateFormat.parse(dateStr);
                }
                // For example, an expiry of 10:00:00 against a date of 09:00:00 gives 3600000 ms /
                // 1000 = 3600 s. An expiry in the past gives a negative value.
                cacheControl = (expire.getTime() - date.getTime()) / 1000;
            } catch (ParseException e) {
                Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~}"), e);
            }
        } else {
            Logger.i(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~|"));
        }

        // Zero (no header or a parse failure), negative values and anything over 2592000 s (30
        // days) all fall back to 86400 s.
        if (cacheControl <= 0 || cacheControl > maxCacheSeconds) {
            cacheControl = defaultOfflineCache;
        }

        Logger.i(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~s"), cacheControl * 1000);
        // Stored as an absolute wall-clock time in epoch milliseconds, as text. For example, 86400
        // s becomes now + 86400000.
        setExpireTime(String.valueOf((cacheControl * 1000 + System.currentTimeMillis())));
    }

    private void setCacheStatus(int status) {
        cacheStatus = status;
    }

    private void setCacheAge(long cacheAge) {
        this.cacheAge = cacheAge;
    }

    private void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Reads the cache age in seconds from the headers and stores it in milliseconds.
     *
     * @param headers the header collection of the response.
     */
    private void updateCacheAge(Map<String, String> headers) {
        // A missing, empty or non-numeric value gives a cache age of 0.
        long seconds = 0;
        if (headers.containsKey(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~r"))) {
            String age = headers.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr~r"));
            if (!TextUtils.isEmpty(age)) {
                try {
                    seconds = Long.parseLong(age);
                } catch (NumberFormatException e) {
                    Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr\u007f{"), e);
                }
            }
        }
        // Seconds to milliseconds, e.g. 30 becomes 30000.
        seconds = seconds * 1000;
        Logger.v(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr\u007fz"), seconds);
        setCacheAge(seconds);
    }

    private void setExtraData(String extra) {

    }

    private void setMessage(String message) {
    }

    private void setResultData(String resultData) {
        this.resultData = resultData;
    }

    /**
     * Analytic body.
     */
    private void parseBody() {

        final String messageKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr\u007fy");
        final String extraDataKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr\u007fx");
        final String resultDataKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}y{}|");
        final String resultCodeKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("zx");
        final String fallbackStatusKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr\u007f\u007f");
        final String statusKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr\u007f~");
        // Perform no analysis for status code 304 and 503.
        if (isNotModified()) {
            Logger.i(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr\u007f}"));
            this.setCacheStatus(1);
            return;
        }

        // Every code other than 200 and 304 (including 503 and 0) ends here with status 2, and
        // resultData stays null.
        if (!isOk()) {
            Logger.i(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr\u007f|"));
            this.setCacheStatus(2);
            return;
        }

        try {
            final String jsonStr = StringUtils.byte2Str(body);
            final JSONObject jsonObj = new JSONObject(jsonStr);

            // Stays -1 when the body has neither status key. It is stored as -1 unless result data
            // turns it into 0.
            int cacheStatus = -1;
            if (jsonObj.has(statusKey)) {
                // When both keys exist, the primary key wins. It counts 1 as success, while the
                // fallback key counts 0 as success. Either way the result is 1 or 2.
                cacheStatus = jsonObj.getInt(statusKey) == 1 ? 1 : 2;
            } else if (jsonObj.has(fallbackStatusKey)) {
                cacheStatus = jsonObj.getInt(fallbackStatusKey) == 0 ? 1 : 2;
            } else {
                Logger.e(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr\u007fs"));
            }

            // Result data without a success status sets the status to 0.
            if (cacheStatus != 1 && jsonObj.has(resultDataKey)) {
                cacheStatus = 0;
            }
            this.setCacheStatus(cacheStatus);
            // Statuses 1 and 0 record result data, with the default string when the key is
            // missing. Statuses 2 and -1 record a result code instead, defaulting to 9001.
            if (cacheStatus == 1 || cacheStatus == 0) {
                // A value that is not a JSON object throws JSONException. The catch then overrides
                // the status already stored with 2.
                this.setResultData(jsonObj.has(resultDataKey) ? jsonObj.getJSONObject(resultDataKey).toString() : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
                this.setExtraData(jsonObj.has(extraDataKey) ? jsonObj.getJSONObject(extraDataKey).toString() : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
            } else {
                this.setResultCode(jsonObj.has(resultCodeKey) ? jsonObj.getInt(resultCodeKey) : 9001);
                this.setMessage(jsonObj.has(messageKey) ? jsonObj.getString(messageKey) : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
            }
        } catch (JSONException e) {
            // The parser message is anonymized before logging.
            Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr\u007fr"), StringUtils.anonymizeMessage(e.getMessage()));
            this.setCacheStatus(2);
        }
    }

    /**
     * Extract the data elements of interest from the headers.
     */
    private void processHeaders() {
        // Only 200, 304 and 503 carry headers worth reading. Every other code keeps the
        // header-derived defaults.
        if (!isOk() && !isServiceUnavailable() && !isNotModified()) {
            return;
        }

        final Map<String, String> flattenedHeaders = flattenHeaders();
        // Empty headers leave expireTime, requestKey and cacheAge at their defaults.
        if (flattenedHeaders.size() <= 0) {
            Logger.w(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrx{"));
            return;
        }

        if (isOk() || isNotModified()) {
            updateExpireTime(flattenedHeaders);
            updateRequestKey(flattenedHeaders);
        }
        // A 503 only updates the cache age, never the expire time or the request key.
        if (isServiceUnavailable()) {
            updateCacheAge(flattenedHeaders);
        }
    }

    /**
     * Flatten header List<String> into the string.
     *
     * @return new Map
     */
    private Map<String, String> flattenHeaders() {
        // Lookups on the result are exact and case-sensitive, as in any HashMap.
        final Map<String, String> flatten = new HashMap<>(16);

        if (headers == null || headers.size() <= 0) {
            Logger.v(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxy"));
            return flatten;
        }

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // For a header with several values, the last one wins. A header with an empty list
            // adds no entry.
            for (String s : entry.getValue()) {
                flatten.put(entry.getKey(), s);
            }
        }

        return flatten;
    }

    /**
     * Parse response
     */
    private void parseResponse() {
        // Headers and body write separate fields, so the two steps do not depend on each other's
        // results.
        processHeaders();
        parseBody();
    }

    /**
     * Getter for cache expiration Time
     *
     * @return String
     */
    public String getExpireTime() {
        return expireTime;
    }

    /**
     * Setter for level; has no effect.
     *
     * @param level the level
     */
    public void setLevel(int level) {
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Setter for request key
     *
     * @param newToken the new request key
     */
    public void setRequestKey(String newToken) {
        this.requestKey = newToken;
    }

    public int getHttpCode() {
        return this.httpCode;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    /**
     * Get overall query result code
     *
     * @return int
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * Getter for exception
     *
     * @return Exception
     */
    public Exception getException() {
        return exception;
    }

    /**
     * Getter for  request key
     *
     * @return String
     */
    public String getRequestKey() {
        return requestKey;
    }

    /**
     * Getter for cache status
     *
     * @return int
     */
    public int getCacheStatus() {
        return cacheStatus;
    }

    /**
     * Getter for response time
     *
     * @return responseTime long
     */
    public long getResponseTime() {
        return responseTime;
    }

    /**
     * Getter for request time
     *
     * @return long
     */
    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Getter for task Elapsed Time
     *
     * @return Long
     */
    public long getElapsedTime() {
        return elapsedTime;
    }

    /**
     * Getter for result data
     *
     * @return String
     */
    public String getResultData() {
        return resultData;
    }

    /**
     * Getter for cache age
     *
     * @return cache age
     */
    public long getCacheAge() {
        return cacheAge;
    }

    /**
     * Getter for url
     *
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * These three checks are mutually exclusive. An exception response (code 0) matches none of
     * them.
     */
    public boolean isNotModified() {
        // HTTP Code:304 - Not Modified.
        return httpCode == 304;
    }

    public boolean isServiceUnavailable() {
        // HTTP Code 503 - Service Unavailable.
        return httpCode == 503;
    }

    public boolean isOk() {
        // HTTP Code:200 - ok.
        return httpCode == 200;
    }
}
