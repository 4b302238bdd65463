package com.huawei.hms.framework.network.grs;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the services of a GRS answer, a JSON object of service name to an object of URL name to
 * URL, into maps. Bad or empty JSON gives an empty map, never null.
 */
public class ServiceMapParser {
    private static final String TAG = "ServiceMapParser";

    public static Map<String, Map<String, String>> parse(String json) {
        Map<String, Map<String, String>> services = new ConcurrentHashMap<>(16);
        JSONObject root = toJson(json);
        if (root == null) {
            return services;
        }
        Iterator<String> names = root.keys();
        while (names.hasNext()) {
            String name = names.next();
            services.put(name, parse(root.optJSONObject(name)));
        }
        return services;
    }

    public static Map<String, String> parse(String json, String serviceName) {
        JSONObject root = toJson(json);
        if (root == null || serviceName == null) {
            return new ConcurrentHashMap<>(16);
        }
        return parse(root.optJSONObject(serviceName));
    }

    private static Map<String, String> parse(JSONObject service) {
        Map<String, String> urls = new ConcurrentHashMap<>(16);
        if (service == null) {
            return urls;
        }
        Iterator<String> keys = service.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String url = service.optString(key);
            if (!url.isEmpty()) {
                urls.put(key, url);
            }
        }
        return urls;
    }

    private static JSONObject toJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Logger.w(TAG, "bad services json: %s", StringUtils.anonymizeMessage(e.getMessage()));
            return null;
        }
    }
}
