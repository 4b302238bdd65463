package com.huawei.hms.framework.network.grs.g;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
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

    private final Map<String, Future<d>> e_3 = new ConcurrentHashMap<String, Future<d>>(16);

    /**
     * Holds every response passed to a(d). b(ExecutorService, ...) copies it and then clears it
     * once per run.
     */
    private final List<d> f = new CopyOnWriteArrayList<d>();

    private final com.huawei.hms.framework.network.grs.g.k.c j;

    private final GrsBaseInfo a;

    private final Context b_3;

    private final com.huawei.hms.framework.network.grs.e.a_2 c_3;

    private final JSONArray g = new JSONArray();

    private final List<String> h = new CopyOnWriteArrayList<>();

    private final List<String> i = new CopyOnWriteArrayList<>();

    private String l = StringDecrypter.decrypt("}x");

    /**
     * Seconds the sequential loop waits on each url before moving to the next. A timeout here does
     * not cancel that future.
     */
    private long m = 1;

    private com.huawei.hms.framework.network.grs.g.k.d k;

    private d d_3;

    public c(com.huawei.hms.framework.network.grs.g.k.c config, com.huawei.hms.framework.network.grs.e.a_2 storage) {
        this.j = config;
        a = config.b();
        b_3 = config.a();
        this.c_3 = storage;

        c();
        d();
    }

    /**
     * Submits urls in order and waits up to m seconds on each. A timed-out request keeps running
     * and is collected later by b(d). The loop stops at a result passing o() or m(), on
     * cancellation, or on interrupt. Empty urls are skipped.
     */
    private d a(ExecutorService executor, List<String> urls, String appName,
            com.huawei.hms.framework.network.grs.e.c localConfig) {
        boolean stop = false;
        d bestResult = null;
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            Future<d> future;
            if (!TextUtils.isEmpty(url)) {
                future = executor.submit(new a_2(url, i, this, b_3, appName, a, localConfig).g());
                // Record the fetching thread for possible cancellation later.
                e_3.put(url, future);
                try {
                    bestResult = future.get(m, TimeUnit.SECONDS);
                    if (bestResult != null && (bestResult.o() || bestResult.m())) {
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
        // bestResult holds only the last awaited result and may be null. b(d) then checks every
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
    private d b(d bestResult) {

        Iterator<Map.Entry<String, Future<d>>> iterator = e_3.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Future<d>> next = iterator.next();

            // Once a result passes o() or m(), the remaining futures are no longer awaited. Any
            // other future gets up to 40 s and is cancelled on timeout. A future that throws
            // leaves bestResult unchanged.
            if (bestResult == null || !bestResult.o() && !bestResult.m()) {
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

    private d b(ExecutorService executor, String appName, com.huawei.hms.framework.network.grs.e.c localConfig) {

        long startTime = SystemClock.elapsedRealtime();
        d bestResult = null;

        bestResult = a(executor, i, appName, localConfig);
        // A null result counts as code 0, so it never triggers the retry.
        int httpCode = bestResult == null ? 0 : bestResult.b();

        Logger.v(n, "use 2.0 interface return http's code is\uff1a{%s}", httpCode);

        // On 404 or 401, retry with the urls built from the app name format.
        if ((httpCode == HttpsURLConnection.HTTP_NOT_FOUND || httpCode == HttpsURLConnection.HTTP_UNAUTHORIZED)) {
            // With neither a region from e() nor an app name, b(String, String) never filled h.
            // The retry is skipped and null is returned.
            if (TextUtils.isEmpty(e()) && TextUtils.isEmpty(a.getAppName())) {
                Logger.i(n, StringDecrypter.decrypt("}y{t{"));
                return null;
            }

            // Drops the first round's futures so that the retry's b(d) waits only on the h urls.
            e_3.clear();

            Logger.i(n, StringDecrypter.decrypt("}y{tz"));

            bestResult = a(executor, h, appName, localConfig);
        }

        long endTime = SystemClock.elapsedRealtime();
        long networkReqDuration = endTime - startTime;

        // Responses from both rounds go to e.a with the total elapsed time, and f is emptied for
        // the next run.
        List<d> localResults = new ArrayList<d>(f);
        e.a(localResults, networkReqDuration, g, b_3);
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
        com.huawei.hms.framework.network.grs.g.k.d requestConfig = com.huawei.hms.framework.network.grs.g.j.a_2.a(b_3);
        if (requestConfig == null) {
            Logger.w(n, StringDecrypter.decrypt("}y{ty"));
            return;
        }

        a(requestConfig);

        List<String> urls = requestConfig.a();

        if (null != urls && urls.size() > 0) {

            // More than 10 urls makes the constructor throw.
            if (urls.size() > 10) {
                throw new IllegalArgumentException(StringDecrypter.decrypt("}y{t~"));
            }

            String appNameFormat = requestConfig.c();
            String paramSuffix = requestConfig.b();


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
        this.l = c_3.a().a(routeKey + StringDecrypter.decrypt("~yv"), StringDecrypter.decrypt("}x"));
    }

    private String e() {
        com.huawei.hms.framework.network.grs.f.b grsConfigManager = com.huawei.hms.framework.network.grs.f.b.a(b_3.getPackageName(), a);
        com.huawei.hms.framework.network.grs.local.model.a_2 localConfig = null;
        if (grsConfigManager != null) {
            localConfig = grsConfigManager.a();
        }

        String localRegion = StringDecrypter.decrypt("}x");

        if (localConfig != null) {
            localRegion = localConfig.b();
            Object[] objs = new Object[1];
            objs[0] = localRegion;
            Logger.v(n, StringDecrypter.decrypt("}y{t|"), objs);
        }

        return localRegion;
    }

    /**
     * Runs b(...) on the executor and waits d() seconds from the stored config, or 10 when there
     * is none. Any exception or a timeout yields null, and the task is not cancelled on timeout.
     */
    public d a(final ExecutorService executor, final String appName,
            final com.huawei.hms.framework.network.grs.e.c localConfig) {
        // Initiate the fetching procedure if we have some URLs to launch from.
        if (!this.h.isEmpty() || !this.i.isEmpty()) {
            try {
                com.huawei.hms.framework.network.grs.g.k.d rConfig = b();
                int timeoutSecond = rConfig != null ? rConfig.d() : 10;
                Future<d> task = executor.submit(new Callable<d>() {
                    @Override
                    public d call() {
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
    public synchronized void a(d grsResponse) {
        f.add(grsResponse);

        if (d_3 != null && (d_3.o() || d_3.m())) {
            Logger.v(n, StringDecrypter.decrypt("}y{ux"));
            return;
        }
        // Such a response is stored in h.d with the current elapsed realtime under the params key,
        // and it never becomes d_3.
        if (grsResponse.n()) {
            Logger.i(n, StringDecrypter.decrypt("}y{u\u007f"));
            com.huawei.hms.framework.network.grs.h.d.a(a.getGrsParasKey(true, true, b_3),
                    new com.huawei.hms.framework.network.grs.h.d.a_2(grsResponse.k(), SystemClock.elapsedRealtime()));
            return;
        } else if (grsResponse.m()) {
            Logger.i(n, StringDecrypter.decrypt("}y{u~"));
        }
        if (grsResponse.o() || grsResponse.m()) {
            d_3 = grsResponse;
            c_3.a(a, grsResponse, b_3, j);
            // Cancel every other pending request
            Iterator<Map.Entry<String, Future<d>>> iter = e_3.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Future<d>> entry = iter.next();
                // Only the future whose url key equals grsResponse.l() is spared. Every other
                // pending one is cancelled.
                if (!entry.getKey().equals(grsResponse.l()) && !entry.getValue().isCancelled()) {

                    Logger.i(n, StringDecrypter.decrypt("}y{u|"));

                    entry.getValue().cancel(true);
                }
            }

        } else {
            Logger.v(n, StringDecrypter.decrypt("}y{u}"));
        }
    }

    public static d a(c grsTaskManager, ExecutorService executor, String appName,
            com.huawei.hms.framework.network.grs.e.c localConfig) {

        return grsTaskManager.b(executor, appName, localConfig);
    }

    public void a(com.huawei.hms.framework.network.grs.g.k.d requestConfig) {
        this.k = requestConfig;
    }

    public com.huawei.hms.framework.network.grs.g.k.d b() {
        return k;
    }
}
