package com.huawei.hms.framework.network.grs.g;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.appconfig.ServiceConfigLoader;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.SharedPrefsStore;
import com.huawei.hms.framework.network.grs.f.GrsConfigManager;
import com.huawei.hms.framework.network.grs.local.model.LocalConfig;
import com.huawei.hms.framework.network.grs.report.ServiceRequestInfo;
import com.huawei.hms.framework.network.grs.request.report.ServiceConfig;
import com.huawei.hms.framework.network.grs.response.GrsBaseTask;
import com.huawei.hms.framework.network.grs.response.GrsReporter;
import com.huawei.hms.framework.network.grs.response.GrsResponse;
import com.huawei.hms.framework.network.grs.util.ResponseCache;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;

/**
 * Builds two url lists from the request config when constructed. Fetches run through them one url
 * at a time, and each pending future is kept in pendingRequests so it can be awaited or cancelled later.
 */
public class GrsTaskManager {
    private static final String TAG = "c";

    private final Map<String, Future<GrsResponse>> pendingRequests = new ConcurrentHashMap<String, Future<GrsResponse>>(16);

    /**
     * Holds every response passed to onResponse(GrsResponse). runRequests(ExecutorService, ...)
     * copies it and then clears it once per run.
     */
    private final List<GrsResponse> responses = new CopyOnWriteArrayList<GrsResponse>();

    private final ServiceRequestInfo requestInfo;

    private final GrsBaseInfo baseInfo;

    private final Context context;

    private final GrsCacheManager cacheManager;

    private final JSONArray reportArray = new JSONArray();

    private final List<String> appNameUrls = new CopyOnWriteArrayList<>();

    private final List<String> serviceUrls = new CopyOnWriteArrayList<>();

    private String cachedHeaderValue = StringDecrypter.decrypt("}x");

    /**
     * Seconds the sequential loop waits on each url before moving to the next. A timeout here does
     * not cancel that future.
     */
    private long perUrlWaitSeconds = 1;

    private ServiceConfig serviceConfig;

    private GrsResponse bestResponse;

    public GrsTaskManager(ServiceRequestInfo config, GrsCacheManager storage) {
        this.requestInfo = config;
        baseInfo = config.getBaseInfo();
        context = config.getContext();
        this.cacheManager = storage;

        buildUrls();
        loadCachedHeaderValue();
    }

    /**
     * Submits urls in order and waits up to perUrlWaitSeconds seconds on each. A timed-out request keeps running
     * and is collected later by awaitBestResponse(GrsResponse). The loop stops at a result passing isOk() or
     * isNotModified(), on
     * cancellation, or on interrupt. Empty urls are skipped.
     */
    private GrsResponse fetchSequentially(ExecutorService executor, List<String> urls, String appName,
            SharedPrefsStore localConfig) {
        boolean stop = false;
        GrsResponse bestResult = null;
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            Future<GrsResponse> future;
            if (!TextUtils.isEmpty(url)) {
                future = executor.submit(new GrsBaseTask(url, i, this, context, appName, baseInfo, localConfig).createTask());
                // Record the fetching thread for possible cancellation later.
                pendingRequests.put(url, future);
                try {
                    bestResult = future.get(perUrlWaitSeconds, TimeUnit.SECONDS);
                    if (bestResult != null && (bestResult.isOk() || bestResult.isNotModified())) {
                        stop = true;
                        Logger.i(TAG, StringDecrypter.decrypt("}y{{{"));
                    }
                } catch (CancellationException e) {
                    stop = true;
                    Logger.i(TAG, StringDecrypter.decrypt("}y{{\u007f"));
                } catch (ExecutionException e) {
                    Logger.w(TAG, StringDecrypter.decrypt("}y{{x"), e);
                } catch (InterruptedException e) {
                    stop = true;
                    Logger.w(TAG, StringDecrypter.decrypt("}y{{y"), e);
                } catch (TimeoutException e) {
                    Logger.w(TAG, StringDecrypter.decrypt("}y{{z"));
                }
            } else {
                continue;
            }

            if (stop) {
                Logger.v(TAG, StringDecrypter.decrypt("}y{{~"));
                break;
            }
        }
        // bestResult holds only the last awaited result and may be null.
        // awaitBestResponse(GrsResponse) then checks every stored future.
        return awaitBestResponse(bestResult);
    }

    private void addServiceUrl(String suffix, String url) {
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(url).append(suffix);
        String urlParams = baseInfo.getGrsReqParamJoint(false, false, getLocalRegion(), context);
        if (!TextUtils.isEmpty(urlParams)) {
            sbUrl.append(StringDecrypter.decrypt("}xp~")).append(urlParams);
        }
        serviceUrls.add(sbUrl.toString());
    }

    // 选择结果 取线程池中最优的
    private GrsResponse awaitBestResponse(GrsResponse bestResult) {

        Iterator<Map.Entry<String, Future<GrsResponse>>> iterator = pendingRequests.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Future<GrsResponse>> next = iterator.next();

            // Once a result passes isOk() or isNotModified(), the remaining futures are no longer
            // awaited. Any
            // other future gets up to 40 s and is cancelled on timeout. A future that throws
            // leaves bestResult unchanged.
            if (bestResult == null || !bestResult.isOk() && !bestResult.isNotModified()) {
                try {
                    bestResult = next.getValue().get(40000L, TimeUnit.MILLISECONDS);
                } catch (CancellationException e) {
                    Logger.i(TAG, StringDecrypter.decrypt("}y{{r"));
                } catch (ExecutionException e) {
                    Logger.w(TAG, StringDecrypter.decrypt("}y{{s"), e);
                } catch (InterruptedException e) {
                    Logger.w(TAG, StringDecrypter.decrypt("}y{{|"), e);
                } catch (TimeoutException e) {
                    Logger.w(TAG, StringDecrypter.decrypt("}y{{}"));
                    if (!next.getValue().isCancelled()) {
                        next.getValue().cancel(true);
                    }
                }
            }
        }
        return bestResult;
    }

    private GrsResponse runRequests(ExecutorService executor, String appName, SharedPrefsStore localConfig) {

        long startTime = SystemClock.elapsedRealtime();
        GrsResponse bestResult = null;

        bestResult = fetchSequentially(executor, serviceUrls, appName, localConfig);
        // A null result counts as code 0, so it never triggers the retry.
        int httpCode = bestResult == null ? 0 : bestResult.getHttpCode();

        Logger.v(TAG, "use 2.0 interface return http's code is\uff1a{%s}", httpCode);

        // On 404 or 401, retry with the urls built from the app name format.
        if ((httpCode == HttpsURLConnection.HTTP_NOT_FOUND || httpCode == HttpsURLConnection.HTTP_UNAUTHORIZED)) {
            // With neither a region from getLocalRegion() nor an app name, addAppNameUrl(String,
            // String) never filled appNameUrls. The retry is skipped and null is returned.
            if (TextUtils.isEmpty(getLocalRegion()) && TextUtils.isEmpty(baseInfo.getAppName())) {
                Logger.i(TAG, StringDecrypter.decrypt("}y{t{"));
                return null;
            }

            // Drops the first round's futures so that the retry's awaitBestResponse(GrsResponse)
            // waits only on the appNameUrls urls.
            pendingRequests.clear();

            Logger.i(TAG, StringDecrypter.decrypt("}y{tz"));

            bestResult = fetchSequentially(executor, appNameUrls, appName, localConfig);
        }

        long endTime = SystemClock.elapsedRealtime();
        long networkReqDuration = endTime - startTime;

        // Responses from both rounds go to GrsReporter.reportResponses with the total elapsed time,
        // and responses is emptied for the next run.
        ArrayList<GrsResponse> localResults = new ArrayList<GrsResponse>(responses);
        GrsReporter.reportResponses(localResults, networkReqDuration, reportArray, context);
        responses.clear();

        return bestResult;
    }

    private void addAppNameUrl(String appNameFormat, String url) {
        if (TextUtils.isEmpty(baseInfo.getAppName()) && TextUtils.isEmpty(getLocalRegion())) {
            return;
        }
        StringBuilder sbUrl = new StringBuilder();

        sbUrl.append(url);
        // The region from getLocalRegion() takes precedence over the app name. For example, format "/a/%s" with
        // region "r1" appends "/a/r1".
        String appName = String.format(Locale.ROOT, appNameFormat,
                TextUtils.isEmpty(getLocalRegion()) ? baseInfo.getAppName() : getLocalRegion());
        sbUrl.append(appName);

        String urlParams = baseInfo.getGrsReqParamJoint(false, false, StringDecrypter.decrypt("}{s{}"), context);
        if (!TextUtils.isEmpty(urlParams)) {
            sbUrl.append(StringDecrypter.decrypt("}xp~")).append(urlParams);
        }

        url = sbUrl.toString();
        appNameUrls.add(url);
    }

    /**
     * A null config leaves both lists empty, so the public request(...) returns null without any
     * request. Each url with the required prefix adds one entry to serviceUrls. It also adds one to appNameUrls when a
     * region or app name exists.
     */
    private void buildUrls() {
        ServiceConfig requestConfig = ServiceConfigLoader.loadConfig(context);
        if (requestConfig == null) {
            Logger.w(TAG, StringDecrypter.decrypt("}y{ty"));
            return;
        }

        setServiceConfig(requestConfig);

        List<String> urls = requestConfig.getServiceNames();

        if (null != urls && urls.size() > 0) {

            // More than 10 urls makes the constructor throw.
            if (urls.size() > 10) {
                throw new IllegalArgumentException(StringDecrypter.decrypt("}y{t~"));
            }

            String appNameFormat = requestConfig.getVersion();
            String paramSuffix = requestConfig.getToken();


            if (urls.size() > 0) {
                for (String url : urls) {
                    // Urls without the expected prefix are skipped
                    if (!url.startsWith(StringDecrypter.decrypt("}zuy}"))) {
                        Logger.w(TAG, StringDecrypter.decrypt("}y{tx"));
                        continue;
                    }
                    addAppNameUrl(appNameFormat, url);
                    addServiceUrl(paramSuffix, url);
                }
            }

            Object[] objs = new Object[] { appNameUrls, serviceUrls };
            Logger.v(TAG, StringDecrypter.decrypt("}y{t\u007f"), objs);

        } else {
            Logger.v(TAG, StringDecrypter.decrypt("}y{t}"));
        }
    }

    private void loadCachedHeaderValue() {
        String routeKey = baseInfo.getGrsParasKey(true, true, context);
        // cachedHeaderValue is read once at construction. Later cache writes do not change what
        // getCachedHeaderValue() returns.
        this.cachedHeaderValue = cacheManager.getCacheStore().getString(routeKey + StringDecrypter.decrypt("~yv"), StringDecrypter.decrypt("}x"));
    }

    private String getLocalRegion() {
        GrsConfigManager grsConfigManager = GrsConfigManager.getInstance(context.getPackageName(), baseInfo);
        LocalConfig localConfig = null;
        if (grsConfigManager != null) {
            localConfig = grsConfigManager.getLocalConfig();
        }

        String localRegion = StringDecrypter.decrypt("}x");

        if (localConfig != null) {
            localRegion = localConfig.getLabel();
            Object[] objs = new Object[1];
            objs[0] = localRegion;
            Logger.v(TAG, StringDecrypter.decrypt("}y{t|"), objs);
        }

        return localRegion;
    }

    /**
     * Runs runRequests(...) on the executor and waits getTtl() seconds from the stored config, or 10 when there
     * is none. Any exception or a timeout yields null, and the task is not cancelled on timeout.
     */
    public GrsResponse request(final ExecutorService executor, final String appName,
            final SharedPrefsStore localConfig) {
        // Initiate the fetching procedure if we have some URLs to launch from.
        if (!this.appNameUrls.isEmpty() || !this.serviceUrls.isEmpty()) {
            try {
                ServiceConfig rConfig = getServiceConfig();
                int timeoutSecond = rConfig != null ? rConfig.getTtl() : 10;
                Future<GrsResponse> task = executor.submit(new Callable<GrsResponse>() {
                    @Override
                    public GrsResponse call() {
                        return GrsTaskManager.runRequests(GrsTaskManager.this, executor, appName, localConfig);
                    }
                });
                // 线程等待timeoutSecond的时间
                return task.get(timeoutSecond, TimeUnit.SECONDS);
            } catch (CancellationException e) {
                Logger.i(TAG, StringDecrypter.decrypt("}y{uy"));
            } catch (ExecutionException e) {
                Logger.w(TAG, StringDecrypter.decrypt("}y{uz"), e);
            } catch (InterruptedException e) {
                Logger.w(TAG, StringDecrypter.decrypt("}y{u{"), e);
            } catch (TimeoutException e) {
                Logger.w(TAG, StringDecrypter.decrypt("}y{tr"));
            } catch (Exception e) {
                Logger.w(TAG, StringDecrypter.decrypt("}y{ts"), e);
            }
        }
        return null;
    }

    public String getCachedHeaderValue() {
        return cachedHeaderValue;
    }

    /**
     * Synchronized so that only one response becomes bestResponse and the cache write and cancellations
     * happen once. Every response is recorded in responses, even after a winner exists.
     */
    public synchronized void onResponse(GrsResponse grsResponse) {
        responses.add(grsResponse);

        if (bestResponse != null && (bestResponse.isOk() || bestResponse.isNotModified())) {
            Logger.v(TAG, StringDecrypter.decrypt("}y{ux"));
            return;
        }
        // Such a response is stored in ResponseCache with the current elapsed realtime under the params key,
        // and it never becomes bestResponse.
        if (grsResponse.isServiceUnavailable()) {
            Logger.i(TAG, StringDecrypter.decrypt("}y{u\u007f"));
            ResponseCache.putEntry(baseInfo.getGrsParasKey(true, true, context),
                    new ResponseCache.CacheEntry(grsResponse.getCacheAge(), SystemClock.elapsedRealtime()));
            return;
        } else if (grsResponse.isNotModified()) {
            Logger.i(TAG, StringDecrypter.decrypt("}y{u~"));
        }
        if (grsResponse.isOk() || grsResponse.isNotModified()) {
            bestResponse = grsResponse;
            cacheManager.updateCache(baseInfo, grsResponse, context, requestInfo);
            // Cancel every other pending request
            Iterator<Map.Entry<String, Future<GrsResponse>>> iter = pendingRequests.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Future<GrsResponse>> entry = iter.next();
                // Only the future whose url key equals grsResponse.getUrl() is spared. Every other
                // pending one is cancelled.
                if (!entry.getKey().equals(grsResponse.getUrl()) && !entry.getValue().isCancelled()) {

                    Logger.i(TAG, StringDecrypter.decrypt("}y{u|"));

                    entry.getValue().cancel(true);
                }
            }

        } else {
            Logger.v(TAG, StringDecrypter.decrypt("}y{u}"));
        }
    }

    public static GrsResponse runRequests(GrsTaskManager grsTaskManager, ExecutorService executor, String appName,
            SharedPrefsStore localConfig) {

        return grsTaskManager.runRequests(executor, appName, localConfig);
    }

    public void setServiceConfig(ServiceConfig requestConfig) {
        this.serviceConfig = requestConfig;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }
}
