/*
 * Lazily created singleton that forwards report calls to ReportManager. The ReportManager is
 * initialised through init, which only takes effect once. reportWithParams first turns a string
 * map into a JSONObject before passing it on.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;

import com.telnenor.security.StringDecrypter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportManager2 {
    public Context context;

    public final Object lock = new Object();

    public ReportManager2() {

    }

    public static ReportManager2 instance = null;

    /**
     * Only the first context is kept. Later calls return without reinitialising ReportManager, and
     * the lock stops two threads from both initialising it.
     */
    public void init(Context context) {
        synchronized (lock) {
            if (this.context != null) {
                return;
            }

            this.context = context;

            ReportManager.getInstance().initialize(context);

        }
    }

    public void reportCode(String tag, int code) {

        ReportManager.getInstance().reportWithType(tag, code);

    }

    public void reportWithParams(String tag, int code, String subTag, LinkedHashMap<String, String> params) {

        // add report params
        JSONObject json = toJson(params);

        ReportManager.getInstance().reportEvent(tag, code, subTag, json);

    }

    /**
     * The null check is unsynchronised, but createInstance checks again under the class lock, so
     * only one instance is built.
     */
    public static ReportManager2 getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    /**
     * A null map gives an empty object. If a put fails, the object is returned with only the
     * entries added so far.
     */
    private JSONObject toJson(Map<String, String> obj) {
        JSONObject ret = new JSONObject();
        if (obj != null) {
            try {
                for (Map.Entry<String, String> entry : obj.entrySet()) {
                    ret.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                Logger2.e(StringDecrypter.decrypt("}{puy"), StringDecrypter.decrypt("u~wy"));
            }
        }

        return ret;
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new ReportManager2();
        }
    }
}
