/*
 * Reads grouped service configuration in which the top-level result is a JSON array. parseFromFile
 * takes the first array element, stores its label, checks its entry list and hands the service
 * array to the inherited parseServices. parseFromCache rebuilds countryConfigs from cached JSON.
 * For both the group list and each group's members it accepts either of two key names, preferring
 * the first. parseFromNetwork simply delegates to the inherited parseNetworkJson. The inherited
 * fields cacheEnabled, assetsLoaded, localConfig and countryConfigs carry state between the calls,
 * and every parse method returns 0 on success and -1 on failure.
 */
package com.huawei.hms.framework.network.grs.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.f.GrsConfigParser;
import com.huawei.hms.framework.network.grs.local.model.CountryGroup;
import com.huawei.hms.framework.network.grs.local.model.LocalConfig;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceArrayParser extends GrsConfigParser {

    /**
     * An empty filePath falls back to a fixed asset path. assetsLoaded becomes true only when
     * checkAssetFile returns 0 and is left untouched otherwise.
     */
    public ServiceArrayParser(Context context, String filePath, boolean hasCache) {
        cacheEnabled = hasCache;
        if (TextUtils.isEmpty(filePath)) {
            filePath = StringDecrypter.decrypt("}y{zx");
        }
        int checkAssetResult = checkAssetFile(filePath, context);
        if (checkAssetResult == 0) {
            assetsLoaded = true;
        }
    }

    /**
     * Sets both flags directly without checking any asset file.
     */
    public ServiceArrayParser(boolean loaded, boolean hasCache) {
        cacheEnabled = hasCache;
        assetsLoaded = loaded;
    }

    /**
     * Each call replaces localConfig. The label is stored before the entry check, so a -1 for an
     * empty entry list still leaves the label set. A result without the services key counts as
     * success and holds only the label.
     */
    @Override
    public int parseFromFile(String str) {
        String labelKey = StringDecrypter.decrypt("x\u007ft");
        String entriesKey = StringDecrypter.decrypt("}y{}|");
        String servicesKey = StringDecrypter.decrypt("}y{z\u007f");

        localConfig = new LocalConfig();
        try {
            // Only element 0 is read; an empty array throws JSONException and the method returns
            // -1.
            JSONObject resultObject = new JSONObject(str).getJSONArray(StringDecrypter.decrypt("}y{z~")).getJSONObject(0);
            String label = resultObject.getString(labelKey);
            localConfig.setLabel(label);
            JSONArray entryArray = resultObject.getJSONArray(entriesKey);
            if (entryArray == null || entryArray.length() == 0) {
                return -1;
            }
            if (!resultObject.has(servicesKey)) {
                return 0;
            }
            JSONArray serviceArray = resultObject.getJSONArray(servicesKey);
            parseServices(serviceArray);
        } catch (JSONException e) {
            Logger.w(StringDecrypter.decrypt("}y{z}"), StringDecrypter.decrypt("}y{~|"), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        return 0;
    }

    /**
     * countryConfigs is reset first. On a later -1, groups parsed before the failure stay in the
     * new list.
     */
    @Override
    public int parseFromCache(String cacheStr) {
        countryConfigs = new ArrayList<CountryGroup>(16);
        String key_1 = StringDecrypter.decrypt("}y{~z");
        String key_2 = StringDecrypter.decrypt("}y{~y");
        JSONArray groupArray = null;
        String key_3 = StringDecrypter.decrypt("}y{~s");
        String key_4 = StringDecrypter.decrypt("}y{~r");
        try {
            JSONObject groupObject = new JSONObject(cacheStr);
            // key_4 takes priority over key_3 when both are present.
            if (groupObject.has(key_4)) {
                groupArray = groupObject.getJSONArray(key_4);
            } else if (groupObject.has(key_3)) {
                groupArray = groupObject.getJSONArray(key_3);
            } else {
                Logger.e(StringDecrypter.decrypt("}y{z}")
                        , StringDecrypter.decrypt("}y{\u007f{"));
            }

            if (groupArray == null) {
                return -1;
            }
            // An empty group list is success and leaves countryConfigs empty.
            if (groupArray.length() == 0) {
                return 0;
            }
            for (int i = 0; i < groupArray.length(); i++) {
                JSONObject groupObject_jsonObject = groupArray.getJSONObject(i);
                CountryGroup countryGroup = new CountryGroup();

                countryGroup.setId(groupObject_jsonObject.getString(StringDecrypter.decrypt("~|{y")));
                countryGroup.setLabel(groupObject_jsonObject.getString(StringDecrypter.decrypt("x\u007ft")));
                countryGroup.setDescription(groupObject_jsonObject.getString(StringDecrypter.decrypt("\u007f~q}")));
                JSONArray service_array = null;
                if (groupObject_jsonObject.has(key_2)) {
                    service_array = groupObject_jsonObject.getJSONArray(key_2);
                } else if (groupObject_jsonObject.has(key_1)) {
                    service_array = groupObject_jsonObject.getJSONArray(key_1);
                } else {
                    Logger.w(StringDecrypter.decrypt("}y{z}")
                            , StringDecrypter.decrypt("}y{~\u007f"));
                }

                Set<String> services = new HashSet<String>(16);
                // One group without members fails the whole parse with -1, even though earlier
                // groups were already added.
                if (null == service_array || 0 == service_array.length()) {
                    return -1;
                }
                // Members go into a set, so repeated service names collapse into one.
                for (int j = 0; j < service_array.length(); j++) {
                    String serviceName = (String) service_array.get(j);
                    services.add(serviceName);
                }
                countryGroup.setMembers(services);
                countryConfigs.add(countryGroup);
            }
        } catch (JSONException e) {
            Logger.w(StringDecrypter.decrypt("}y{z}")
                    , StringDecrypter.decrypt("}y{\u007fz"), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        return 0;
    }

    /**
     * All network parsing is done by the inherited parseNetworkJson.
     */
    @Override
    public int parseFromNetwork(String json) {
        return parseNetworkJson(json);
    }
}
