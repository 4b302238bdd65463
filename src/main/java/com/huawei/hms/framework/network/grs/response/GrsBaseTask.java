package com.huawei.hms.framework.network.grs.response;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.SharedPrefsStore;
import com.huawei.hms.framework.network.grs.g.GrsTaskManager;
import com.huawei.hms.framework.network.grs.g.PostTask;

import java.util.concurrent.Callable;

/**
 * One request to one GRS server URL: what the request tasks share, and the choice of task.
 */
public class GrsBaseTask {
    private final String url;
    private final int level;
    private final GrsTaskManager listener;
    private final Context context;
    private final String appName;
    private final GrsBaseInfo baseInfo;
    private final SharedPrefsStore store;

    protected GrsResponse response;

    public GrsBaseTask(String url, int level, GrsTaskManager listener, Context context, String appName,
            GrsBaseInfo baseInfo, SharedPrefsStore store) {
        this.url = url;
        this.level = level;
        this.listener = listener;
        this.context = context;
        this.appName = appName;
        this.baseInfo = baseInfo;
        this.store = store;
    }

    /**
     * With a store of requested services the query POSTs them (PostTask); without one it is a plain GET
     * (FetchTask).
     */
    public Callable<GrsResponse> createTask() {
        if (store == null) {
            return new FetchTask(url, level, listener, context, appName, baseInfo);
        }
        return new PostTask(url, level, listener, context, appName, baseInfo, store);
    }

    public String getUrl() {
        return url;
    }

    public int getLevel() {
        return level;
    }

    public GrsTaskManager getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public String getAppName() {
        return appName;
    }

    public SharedPrefsStore getStore() {
        return store;
    }
}
