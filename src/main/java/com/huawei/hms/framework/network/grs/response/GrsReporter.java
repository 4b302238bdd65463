/*
 * Turns GrsResponse results into analytics data and sends them as one event per batch of request
 * attempts. reportResponses checks its inputs and the reporting switch, then, on the analytics
 * executor, picks one response for the event's top-level fields and writes the rest as JSON
 * objects into the supplied array. Each response becomes an insertion-ordered map through
 * buildReportMap, which getReportMap also exposes to other callers.
 */
package com.huawei.hms.framework.network.grs.response;

import android.content.Context;

import com.huawei.hms.framework.common.ExceptionCode;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.framework.common.hianalytics.LinkedHashMapPack;
import com.huawei.hms.framework.network.grs.report.RequestEventData;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrsReporter {

    public static LinkedHashMap getReportMap(GrsResponse grsResponse) {
        return buildReportMap(grsResponse);
    }

    public static void reportResponses(final ArrayList<GrsResponse> responses,
            final long timestamp, final JSONArray jsonArray, Context context) {
        // Nothing is reported for a null context, a null or empty list, or when the analytics
        // helper reports that seedless reporting is off.
        if (context == null || responses == null || responses.size() <= 0) {
            return;
        }
        if (!HianalyticsHelper.getInstance().isEnableReportNoSeed(context)) {
            return;
        }

        // The task removes items from responses and appends to jsonArray, so both are changed on
        // the executor after this method has returned.
        HianalyticsHelper.getInstance().getReportExecutor().submit(new Runnable() {
            @Override
            public void run() {
                final HianalyticsBaseData baseData = new RequestEventData();
                baseData.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr|z"), timestamp);
                int flag = 0;
                // Look for the first response with code 200 or 304 and remove it from the list.
                for (GrsResponse responseItem : responses) {
                    // The loop breaks straight after the removal, so the for-each never moves on
                    // over the shortened list.
                    if (responseItem.isOk() || responseItem.isNotModified()) {
                        baseData.put(getReportMap(responseItem));
                        responses.remove(responseItem);
                        flag = 1;
                        break;
                    }
                }
                // If none was found, report the last response instead and remove it from the list.
                if (flag == 0) {
                    // Example: for [503, IOException] no 200 or 304 exists, so the exception
                    // response fills the top-level fields and the 503 goes into the array; for
                    // [503, 200] the 200 is chosen instead.
                    if (responses.size() > 0) {
                        GrsResponse responseItem = responses.get(responses.size() - 1);
                        baseData.put(getReportMap(responseItem));
                        responses.remove(responseItem);
                    }
                }
                // Add each remaining response to the array.
                if (responses.size() > 0) {
                    for (GrsResponse responseItem : responses) {
                        JSONObject jsonObject = new JSONObject(getReportMap(responseItem));
                        jsonArray.put(jsonObject);
                    }
                }
                // The array may already hold entries from the caller, so the key is written
                // whenever it is non-empty, even if every response went to the top level.
                if (jsonArray.length() > 0) {
                    baseData.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr|y"), jsonArray.toString());
                }

                Logger.d(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr|x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr|\u007f"),
                        new JSONObject(baseData.get()));
                HianalyticsHelper.getInstance().onEvent(baseData.get(),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr|~"));
            }
        });
    }

    private static LinkedHashMap<String, String> buildReportMap(GrsResponse grsResponse) {
        final LinkedHashMapPack pack = new LinkedHashMapPack();

        Exception exception = grsResponse.getException();
        // An exception response has no HTTP data, so the same two keys carry the exception's error
        // code and class name instead, plus its anonymised message.
        if (exception != null) {
            pack.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr||"), ExceptionCode.getErrorCodeFromException(exception));
            pack.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr|}"), exception.getClass().getSimpleName());
            pack.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{zq"), StringUtils.anonymizeMessage(exception.getMessage()));
        } else {
            // Example: a 200 response whose body reports success gives 200 and the default result
            // code 9001, since resultCode only changes when the body reports a failure status.
            pack.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr||"), grsResponse.getHttpCode());
            pack.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr|}"), grsResponse.getResultCode());
        }

        // A null or malformed URL only logs a warning; the map then lacks the host entry but still
        // gets the timing fields.
        try {
            pack.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}w"), new URL(grsResponse.getUrl()).getHost());
        } catch (MalformedURLException e) {
            Logger.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr|x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr|s"),e);
        }

        // Request and response times are wall-clock milliseconds, while elapsed time comes from
        // the monotonic clock, so it need not equal their difference.
        final long requestTime = grsResponse.getRequestTime();
        pack.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr|r"), requestTime);

        final long responseTime = grsResponse.getResponseTime();
        pack.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr}{"), responseTime);

        final long elapsedTime = grsResponse.getElapsedTime();
        pack.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr}z"), elapsedTime);

        return pack.getAll();
    }
}
