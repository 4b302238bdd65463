/*
 * Runs one GRS service query per parameter key at a time, so callers asking with the same key
 * share a single network task. query() works under one lock: it checks the network and the
 * ResponseCache, then either joins a reusable RunningQuery future or submits a new task to the
 * pool and records it in runningQueries. The task builds a GrsTaskManager and runs its request on
 * the same pool. The caller then blocks on the future, and gets null when offline, when the cache
 * is fresh, or when the future fails. queryAsync runs query() on the pool and hands the result to
 * a callback, and removeQuery drops a key under the same lock.
 */
package com.huawei.hms.framework.network.grs.g;

import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.network.grs.GrsQueryCallback;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.SharedPrefsStore;
import com.huawei.hms.framework.network.grs.g.k.RunningQuery;
import com.huawei.hms.framework.network.grs.report.ServiceRequestInfo;
import com.huawei.hms.framework.network.grs.response.GrsResponse;
import com.huawei.hms.framework.network.grs.util.ResponseCache;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class GrsRequestManager {
    /**
     * One pool serves submitted query tasks and queryAsync wrappers, and is also passed into
     * GrsTaskManager.request for its inner work.
     */
    private final ExecutorService executor = ExecutorsUtils.newCachedThreadPool(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxs"));

    /**
     * Maps a parameter key to its in-flight query; an entry is replaced when a new task is
     * submitted and removed only by removeQuery.
     */
    private final Map<String, RunningQuery> runningQueries = new ConcurrentHashMap<String, RunningQuery>(16);

    private final Object lock = new Object();

    /**
     * Set through setCacheManager with no locking, and read on task threads when each task runs.
     */
    private GrsCacheManager cacheManager;

    /**
     * A null callback gets nothing; otherwise it gets exactly one of onNoResponse or onResponse.
     */
    private void notifyCallback(GrsResponse response, GrsQueryCallback callback) {
        if (callback != null) {
            if (response == null) {
                Logger.v(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xry{"));
                callback.onNoResponse();
            } else {
                Logger.v(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xryz"));
                callback.onResponse(response);
            }
        }
    }

    public GrsResponse query(final ServiceRequestInfo requestInfo, final String serviceName,
        final SharedPrefsStore shareInsts) {
        Logger.d(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xryy") + serviceName);
        // This key is used both to look up the ResponseCache and to match in-flight tasks, so two
        // requests producing the same key share one task.
        final String grsParasKey = requestInfo.getBaseInfo().getGrsParasKey(true, true, requestInfo.getContext());
        Logger.v(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xryx") + grsParasKey);
        Future<GrsResponse> future;
        // The network check, cache check, lookup and insert all happen under lock. Without it,
        // two callers for one key could both submit a task.
        synchronized (lock) {
            // This check comes before the cache and map lookups, so an offline caller gets null
            // even if a task for its key is still running.
            if (!NetworkUtil.isNetworkAvailable(requestInfo.getContext())) {
                return null;
            }
            ResponseCache.CacheEntry cacheRes = ResponseCache.getEntry(grsParasKey);
            RunningQuery queryTask = runningQueries.get(grsParasKey);
            // An existing task is reused only while its isReusable() returns true. Otherwise a new task is
            // submitted and overwrites the map entry for this key.
            if (queryTask != null && queryTask.isReusable()) {
                // Every caller that joins here waits on the same future and receives the same
                // GrsResponse object.
                future = queryTask.getFuture();
            } else {
                // When the cache entry exists and its isFresh() returns true, no request is made and
                // null is returned.
                if (cacheRes == null || cacheRes.isFresh() == false) {
                    Logger.d(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xry\u007f"));
                    future = executor.submit(new Callable<GrsResponse>() {
                        @Override
                        public GrsResponse call() {
                            // The listener cacheManager is read when the task runs, not when it is
                            // submitted.
                            final GrsTaskManager taskManager = new GrsTaskManager(requestInfo, cacheManager);
                            return taskManager.request(executor, serviceName, shareInsts);
                        }
                    });
                    // The task is registered inside the lock, so a caller that arrives later with
                    // the same key finds it in the map.
                    runningQueries.put(grsParasKey, new RunningQuery(future));
                } else {
                    return null;
                }
            }
        }

        // The wait has no timeout, so the caller blocks until the task finishes; each of the three
        // failure kinds below is logged and then ends in the final null.
        try {
            return future.get();
        } catch (CancellationException exo) {
            Logger.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xry|"), exo);
        } catch (ExecutionException exe) {
            Logger.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xry}"), exe);
        } catch (InterruptedException exi) {
            Logger.w(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xrxr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xry~"), exi);
        }
        // A null from a failed future looks the same to callers as a null from being offline or
        // from a fresh cache.
        return null;
    }

    public void setCacheManager(GrsCacheManager listener) {
        this.cacheManager = listener;
    }


    public void queryAsync(final ServiceRequestInfo requestInfo, final GrsQueryCallback callback,
        final String serviceName, final SharedPrefsStore shareInsts) {
        // The blocking query runs on the same pool. The callback then gets onNoResponse() for null or
        // onResponse(response) otherwise.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This wrapper holds a pool thread while query() blocks on the task's future.
                GrsResponse response = query(requestInfo, serviceName, shareInsts);
                notifyCallback(response, callback);
            }
        });
    }

    public void removeQuery(String queryKey) {
        synchronized (lock) {
            // After removal, the next query for this key submits a new task even if the old one is
            // still running; callers already holding the old future still get its result.
            runningQueries.remove(queryKey);
        }
    }
}
