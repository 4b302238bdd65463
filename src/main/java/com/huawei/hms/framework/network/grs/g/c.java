package com.huawei.hms.framework.network.grs.g;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.appconfig.ServiceConfigLoader;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.SharedPrefsStore;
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
 * at a time, and each pending future is kept in e_3 so it can be awaited or cancelled later.
 */
public class c {
    private static final String n = "c";

    private final Map<String, Future<GrsResponse>> e_3 = new ConcurrentHashMap<String, Future<GrsResponse>>(16);

    /**
     * Holds every response passed to a(d). b(ExecutorService, ...) copies it and then clears it
     * once per run.
     */
    private final List<GrsResponse> f = new CopyOnWriteArrayList<GrsResponse>();

    private final ServiceRequestInfo j;

    private final GrsBaseInfo a;

    private final Context b_3;

    private final GrsCacheManager c_3;

    private final JSONArray g = new JSONArray();

    private final List<String> h = new CopyOnWriteArrayList<>();

    private final List<String> i = new CopyOnWriteArrayList<>();

    private String l = StringDecrypter.decrypt("}x");

    /**
     * Seconds the sequential loop waits on each url before moving to the next. A timeout here does
     * not cancel that future.
     */
    private long m = 1;

    private ServiceConfig k;

    private GrsResponse d_3;

    public c(ServiceRequestInfo config, GrsCacheManager storage) {
        this.j = config;
        a = config.getBaseInfo();
        b_3 = config.getContext();
        this.c_3 = storage;

        c();
        d();
    }

    /**
     * Submits urls in order and waits up to m seconds on each. A timed-out request keeps running
     * and is collected later by b(GrsResponse). The loop stops at a result passing isOk() or
     * isNotModified(), on
     * cancellation, or on interrupt. Empty urls are skipped.
     */
    private GrsResponse a(ExecutorService executor, List<String> urls, String appName,
            SharedPrefsStore localConfig) {
        boolean stop = false;
        GrsResponse bestResult = null;
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            Future<GrsResponse> future;
            if (!TextUtils.isEmpty(url)) {
                future = executor.submit(new GrsBaseTask(url, i, this, b_3, appName, a, localConfig).createTask());
                // Record the fetching thread for possible cancellation later.
                e_3.put(url, future);
                try {
                    bestResult = future.get(m, TimeUnit.SECONDS);
                    if (bestResult != null && (bestResult.isOk() || bestResult.isNotModified())) {
                        stop = true;
                        Logger.i(n, StringDecrypter.decrypt("}y{{{"));
                    }
                } catch (CancellationException e) {
                    stop = true;
                    Logger.i(n, StringDecrypter.decrypt("}y{{\u007f"));
                } catch (ExecutionException e) {
                    Logger.w(n, StringDecrypter.decrypt("}y{{x"), e);
                } catch (InterruptedException e) {
                    stop = true;
                    Logger.w(n, StringDecrypter.decrypt("}y{{y"), e);
                } catch (TimeoutException e) {
                    Logger.w(n, StringDecrypter.decrypt("}y{{z"));
                }
            } else {
                continue;
            }

            if (stop) {
                Logger.v(n, StringDecrypter.decrypt("}y{{~"));
                break;
            }
        }
        // bestResult holds only the last awaited result and may be null. b(GrsResponse) then checks every
        // stored future.
        return b(bestResult);
    }

    private void a(String suffix, String url) {
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(url).append(suffix);
        String urlParams = a.getGrsReqParamJoint(false, false, e(), b_3);
        if (!TextUtils.isEmpty(urlParams)) {
            sbUrl.append(StringDecrypter.decrypt("}xp~")).append(urlParams);
        }
        i.add(sbUrl.toString());
    }

    // 选择结果 取线程池中最优的
    private GrsResponse b(GrsResponse bestResult) {

        Iterator<Map.Entry<String, Future<GrsResponse>>> iterator = e_3.entrySet().iterator();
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
                    Logger.i(n, StringDecrypter.decrypt("}y{{r"));
                } catch (ExecutionException e) {
                    Logger.w(n, StringDecrypter.decrypt("}y{{s"), e);
                } catch (InterruptedException e) {
                    Logger.w(n, StringDecrypter.decrypt("}y{{|"), e);
                } catch (TimeoutException e) {
                    Logger.w(n, StringDecrypter.decrypt("}y{{}"));
                    if (!next.getValue().isCancelled()) {
                        next.getValue().cancel(true);
                    }
                }
            }
        }
        return bestResult;
    }

    private GrsResponse b(ExecutorService executor, String appName, SharedPrefsStore localConfig) {

        long startTime = SystemClock.elapsedRealtime();
        GrsResponse bestResult = null;

        bestResult = a(executor, i, appName, localConfig);
        // A null result counts as code 0, so it never triggers the retry.
        int httpCode = bestResult == null ? 0 : bestResult.getHttpCode();

        Logger.v(n, "use 2.0 interface return http's code is\uff1a{%s}", httpCode);

        // On 404 or 401, retry with the urls built from the app name format.
        if ((httpCode == HttpsURLConnection.HTTP_NOT_FOUND || httpCode == HttpsURLConnection.HTTP_UNAUTHORIZED)) {
            // With neither a region from e() nor an app name, b(String, String) never filled h.
            // The retry is skipped and null is returned.
            if (TextUtils.isEmpty(e()) && TextUtils.isEmpty(a.getAppName())) {
                Logger.i(n, StringDecrypter.decrypt("}y{t{"));
                return null;
            }

            // Drops the first round's futures so that the retry's b(GrsResponse) waits only on the h urls.
            e_3.clear();

            Logger.i(n, StringDecrypter.decrypt("}y{tz"));

            bestResult = a(executor, h, appName, localConfig);
        }

        long endTime = SystemClock.elapsedRealtime();
        long networkReqDuration = endTime - startTime;

        // Responses from both rounds go to GrsReporter.reportResponses with the total elapsed time, and f is emptied for
        // the next run.
        ArrayList<GrsResponse> localResults = new ArrayList<GrsResponse>(f);
        GrsReporter.reportResponses(localResults, networkReqDuration, g, b_3);
        f.clear();

        return bestResult;
    }

    private void b(String appNameFormat, String url) {
        if (TextUtils.isEmpty(a.getAppName()) && TextUtils.isEmpty(e())) {
            return;
        }
        StringBuilder sbUrl = new StringBuilder();

        sbUrl.append(url);
        // The region from e() takes precedence over the app name. For example, format "/a/%s" with
        // region "r1" appends "/a/r1".
        String appName = String.format(Locale.ROOT, appNameFormat,
                TextUtils.isEmpty(e()) ? a.getAppName() : e());
        sbUrl.append(appName);

        String urlParams = a.getGrsReqParamJoint(false, false, StringDecrypter.decrypt("}{s{}"), b_3);
        if (!TextUtils.isEmpty(urlParams)) {
            sbUrl.append(StringDecrypter.decrypt("}xp~")).append(urlParams);
        }

        url = sbUrl.toString();
        h.add(url);
    }

    /**
     * A null config leaves both lists empty, so the public a(...) returns null without any
     * request. Each url with the required prefix adds one entry to i. It also adds one to h when a
     * region or app name exists.
     */
    private void c() {
        ServiceConfig requestConfig = ServiceConfigLoader.loadConfig(b_3);
        if (requestConfig == null) {
            Logger.w(n, StringDecrypter.decrypt("}y{ty"));
            return;
        }

        a(requestConfig);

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
                        Logger.w(n, StringDecrypter.decrypt("}y{tx"));
                        continue;
                    }
                    b(appNameFormat, url);
                    a(paramSuffix, url);
                }
            }

            Object[] objs = new Object[] { h, i };
            Logger.v(n, StringDecrypter.decrypt("}y{t\u007f"), objs);

        } else {
            Logger.v(n, StringDecrypter.decrypt("}y{t}"));
        }
    }

    private void d() {
        String routeKey = a.getGrsParasKey(true, true, b_3);
        // l is read once at construction. Later cache writes do not change what a() returns.
        this.l = c_3.getCacheStore().getString(routeKey + StringDecrypter.decrypt("~yv"), StringDecrypter.decrypt("}x"));
    }

    private String e() {
        com.huawei.hms.framework.network.grs.f.b grsConfigManager = com.huawei.hms.framework.network.grs.f.b.a(b_3.getPackageName(), a);
        LocalConfig localConfig = null;
        if (grsConfigManager != null) {
            localConfig = grsConfigManager.a();
        }

        String localRegion = StringDecrypter.decrypt("}x");

        if (localConfig != null) {
            localRegion = localConfig.getLabel();
            Object[] objs = new Object[1];
            objs[0] = localRegion;
            Logger.v(n, StringDecrypter.decrypt("}y{t|"), objs);
        }

        return localRegion;
    }

    /**
     * Runs b(...) on the executor and waits getTtl() seconds from the stored config, or 10 when there
     * is none. Any exception or a timeout yields null, and the task is not cancelled on timeout.
     */
    public GrsResponse a(final ExecutorService executor, final String appName,
            final SharedPrefsStore localConfig) {
        // Initiate the fetching procedure if we have some URLs to launch from.
        if (!this.h.isEmpty() || !this.i.isEmpty()) {
            try {
                ServiceConfig rConfig = b();
                int timeoutSecond = rConfig != null ? rConfig.getTtl() : 10;
                Future<GrsResponse> task = executor.submit(new Callable<GrsResponse>() {
                    @Override
                    public GrsResponse call() {
                        return c.a(c.this, executor, appName, localConfig);
                    }
                });
                // 线程等待timeoutSecond的时间
                return task.get(timeoutSecond, TimeUnit.SECONDS);
            } catch (CancellationException e) {
                Logger.i(n, StringDecrypter.decrypt("}y{uy"));
            } catch (ExecutionException e) {
                Logger.w(n, StringDecrypter.decrypt("}y{uz"), e);
            } catch (InterruptedException e) {
                Logger.w(n, StringDecrypter.decrypt("}y{u{"), e);
            } catch (TimeoutException e) {
                Logger.w(n, StringDecrypter.decrypt("}y{tr"));
            } catch (Exception e) {
                Logger.w(n, StringDecrypter.decrypt("}y{ts"), e);
            }
        }
        return null;
    }

    public String a() {
        return l;
    }

    /**
     * Synchronized so that only one response becomes d_3 and the cache write and cancellations
     * happen once. Every response is recorded in f, even after a winner exists.
     */
    public synchronized void a(GrsResponse grsResponse) {
        f.add(grsResponse);

        if (d_3 != null && (d_3.isOk() || d_3.isNotModified())) {
            Logger.v(n, StringDecrypter.decrypt("}y{ux"));
            return;
        }
        // Such a response is stored in ResponseCache with the current elapsed realtime under the params key,
        // and it never becomes d_3.
        if (grsResponse.isServiceUnavailable()) {
            Logger.i(n, StringDecrypter.decrypt("}y{u\u007f"));
            ResponseCache.putEntry(a.getGrsParasKey(true, true, b_3),
                    new ResponseCache.CacheEntry(grsResponse.getCacheAge(), SystemClock.elapsedRealtime()));
            return;
        } else if (grsResponse.isNotModified()) {
            Logger.i(n, StringDecrypter.decrypt("}y{u~"));
        }
        if (grsResponse.isOk() || grsResponse.isNotModified()) {
            d_3 = grsResponse;
            c_3.updateCache(a, grsResponse, b_3, j);
            // Cancel every other pending request
            Iterator<Map.Entry<String, Future<GrsResponse>>> iter = e_3.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Future<GrsResponse>> entry = iter.next();
                // Only the future whose url key equals grsResponse.getUrl() is spared. Every other
                // pending one is cancelled.
                if (!entry.getKey().equals(grsResponse.getUrl()) && !entry.getValue().isCancelled()) {

                    Logger.i(n, StringDecrypter.decrypt("}y{u|"));

                    entry.getValue().cancel(true);
                }
            }

        } else {
            Logger.v(n, StringDecrypter.decrypt("}y{u}"));
        }
    }

    public static GrsResponse a(c grsTaskManager, ExecutorService executor, String appName,
            SharedPrefsStore localConfig) {

        return grsTaskManager.b(executor, appName, localConfig);
    }

    public void a(ServiceConfig requestConfig) {
        this.k = requestConfig;
    }

    public ServiceConfig b() {
        return k;
    }
}
