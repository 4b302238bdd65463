/*
 * Loads a ServiceConfig from a JSON asset whose path is built from the brand that GrsApp returns,
 * reads a nested object into service names, token, version and TTL, and keeps the result in a
 * static field. loadConfig is synchronized, so concurrent first calls parse at most once, and
 * after a successful parse every later call returns the same instance. An empty asset or a JSON
 * error yields null and caches nothing, so the next call tries again.
 */
package com.huawei.hms.framework.network.grs.appconfig;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.request.report.ServiceConfig;
import com.huawei.hms.framework.network.grs.util.AssetReader;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceConfigLoader {
    private static final String logTag = "a";

    /**
     * Guarded by the class lock through loadConfig; null means not loaded yet or the last attempt
     * failed.
     */
    private static ServiceConfig cachedConfig;

    /**
     * Reads the config from the brand's asset once and keeps it for later calls.
     */
    public static synchronized ServiceConfig loadConfig(Context context) {
        if (cachedConfig != null) {
            return cachedConfig;
        }
        String assetPath = GrsApp.getInstance().getBrand(StringDecrypter.decrypt("~xz")) +
                StringDecrypter.decrypt("}xr}y");
        String assetContent = AssetReader.readAssetText(assetPath, context);

        if (TextUtils.isEmpty(assetContent)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(assetContent);
            JSONObject payloadJson = json.getJSONObject(StringDecrypter.decrypt("}xr}x"));

            JSONArray serviceNamesJson = payloadJson.getJSONArray(StringDecrypter.decrypt("}xr}\u007f"));
            List<String> serviceNames = null;
            // An empty array leaves serviceNames null rather than an empty list, so
            // setServiceNames receives null in that case.
            if (serviceNamesJson != null && serviceNamesJson.length() > 0) {
                serviceNames = new ArrayList<String>();
                for (int i = 0; i < serviceNamesJson.length(); i++) {
                    serviceNames.add(serviceNamesJson.get(i).toString());
                }
            }

            // The config is cached before the remaining fields are read. A JSONException on token,
            // version or TTL clears it again, so a partly filled config is never returned.
            cachedConfig = new ServiceConfig();
            cachedConfig.setServiceNames(serviceNames);

            String token = payloadJson.getString(StringDecrypter.decrypt("}xr}~"));
            cachedConfig.setToken(token);

            String version = payloadJson.getString(StringDecrypter.decrypt("}xr}}"));
            cachedConfig.setVersion(version);

            // getInt throws JSONException when the key is missing or not numeric, and the catch
            // below turns that into a null result.
            int timeToLive = payloadJson.getInt(StringDecrypter.decrypt("}xr}|"));
            cachedConfig.setTtl(timeToLive);
        } catch (JSONException e) {
            Logger.w(logTag, StringDecrypter.decrypt("}xr}s"), StringUtils.anonymizeMessage(e.getMessage()));
            cachedConfig = null;
        }

        // This is null if parsing failed.
        return cachedConfig;
    }
}
