/*
 * Reads service configuration in which country groups are JSON objects keyed by group id.
 * parseFromFile stores only the root label and number and checks that the entry list is non-empty.
 * parseFromCache and parseFromNetwork both turn group objects into CountryGroup lists through
 * parseServiceConfig and parseServiceEntries. parseFromNetwork also builds a ServiceEntry for each
 * service name, with its policy, service groups, parameters and country groups, and adds it to
 * localConfig. It uses the seenServices set so that each name is processed once. Return codes are
 * 0 for success and -1 for failure.
 */
package com.huawei.hms.framework.network.grs.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.f.GrsConfigParser;
import com.huawei.hms.framework.network.grs.local.model.CountryGroup;
import com.huawei.hms.framework.network.grs.local.model.LocalConfig;
import com.huawei.hms.framework.network.grs.local.model.ServiceEntry;
import com.huawei.hms.framework.network.grs.local.model.ServiceGroup;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceConfigParser extends GrsConfigParser {

    /**
     * The asset file name is fixed. assetsLoaded is set to true only when checkAssetFile returns
     * 0.
     */
    public ServiceConfigParser(Context context, boolean hasCache) {
        cacheEnabled = hasCache;

        int checkAssetResult = checkAssetFile(StringDecrypter.decrypt("}y{~{"), context);
        if (checkAssetResult == 0) {
            assetsLoaded = true;
        }
    }

    /**
     * Each key of groupsObject becomes a CountryGroup id, and members come from primaryKey, else
     * fallbackKey. Any JSONException, or any group with no members, returns an empty list and
     * discards the groups already built. For example, with three groups where only the third lacks
     * members, the result is empty, so callers cannot tell bad input from no groups.
     */
    private List<CountryGroup> parseServiceEntries(JSONObject groupsObject) {
        String fallbackKey = StringDecrypter.decrypt("}y{~z");
        String primaryKey = StringDecrypter.decrypt("}y{~y");
        String logTag = StringDecrypter.decrypt("}y{~x");
        try {
            List<CountryGroup> groups = new ArrayList<>(16);
            // The order of the groups follows the iteration order of the JSONObject keys.
            Iterator<String> iterator = groupsObject.keys();
            while (iterator.hasNext()) {
                String groupKey = iterator.next();
                CountryGroup countryGroup = new CountryGroup();
                countryGroup.setId(groupKey);
                JSONObject groupObject = groupsObject.getJSONObject(groupKey);
                countryGroup.setLabel(groupObject.getString(StringDecrypter.decrypt("x\u007ft")));
                countryGroup.setDescription(groupObject.getString(StringDecrypter.decrypt("\u007f~q}")));
                JSONArray memberArray = null;
                if (groupObject.has(primaryKey)) {
                    memberArray = groupObject.getJSONArray(primaryKey);
                } else if (groupObject.has(fallbackKey)) {
                    memberArray = groupObject.getJSONArray(fallbackKey);
                } else {
                    Logger.w(logTag, StringDecrypter.decrypt("}y{~\u007f"));
                }
                Set<String> members = new HashSet<>(16);
                // a group without members invalidates the whole result
                if (memberArray == null || memberArray.length() == 0) {
                    return new ArrayList<>();
                }
                for (int i = 0; i < memberArray.length(); i++) {
                    members.add((String) memberArray.get(i));
                }
                countryGroup.setMembers(members);
                groups.add(countryGroup);
            }
            return groups;
        } catch (JSONException e) {
            Logger.w(logTag, StringDecrypter.decrypt("}y{~~"), StringUtils.anonymizeMessage(e.getMessage()));
            return new ArrayList<>();
        }
    }

    /**
     * Creates a fresh LocalConfig on each call. The label and number are stored before the entry
     * check, so a -1 for an empty entry list still leaves them set. The entries themselves are not
     * parsed here.
     */
    @Override
    public int parseFromFile(String str) {
        String labelKey = StringDecrypter.decrypt("x\u007ft");
        String numberKey = StringDecrypter.decrypt("}y{~}");
        String entriesKey = StringDecrypter.decrypt("}y{}|");

        localConfig = new LocalConfig();
        try {
            JSONObject rootObject = new JSONObject(str).getJSONObject(StringDecrypter.decrypt("\u007fyty"));
            String label = rootObject.getString(labelKey);
            long number = rootObject.getLong(numberKey);
            JSONArray entryArray = rootObject.getJSONArray(entriesKey);

            localConfig.setLabel(label);
            localConfig.setNumber(number);
            if (entryArray == null || entryArray.length() == 0) {
                return -1;
            }
        } catch (JSONException e) {
            Logger.w(StringDecrypter.decrypt("}y{~x"),  StringDecrypter.decrypt("}y{~|"), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        return 0;
    }

    /**
     * groupsArray is not read. A null or empty groupsObject yields an empty list rather than null.
     */
    public List<CountryGroup> parseServiceConfig(JSONArray groupsArray, JSONObject groupsObject) {
        if (groupsObject != null && groupsObject.length() != 0) {
            return parseServiceEntries(groupsObject);
        }
        return new ArrayList<>();
    }

    /**
     * Resets countryConfigs. key_2 takes priority over key_1, and if neither is present an error
     * is logged and -1 is returned.
     */
    @Override
    public int parseFromCache(String cacheStr) {
        String key_1 = StringDecrypter.decrypt("}y{~s");
        String key_2 = StringDecrypter.decrypt("}y{~r");
        String logTag = StringDecrypter.decrypt("}y{~x");
        countryConfigs = new ArrayList<CountryGroup>(16);

        try {
            JSONObject groupObject = new JSONObject(cacheStr);
            JSONObject allResultObject = null;
            if (groupObject.has(key_2)) {
                allResultObject = groupObject.getJSONObject(key_2);
            } else if (groupObject.has(key_1)) {
                allResultObject = groupObject.getJSONObject(key_1);
            } else {
                Logger.e(logTag, StringDecrypter.decrypt("}y{\u007f{"));
            }
            if (allResultObject == null) {
                return -1;
            }
            // An empty group object, or a group list that parseServiceEntries rejects, still ends
            // in 0 with countryConfigs empty.
            if (allResultObject.length() != 0) {
                // parse the country groups into countryConfigs
                countryConfigs.addAll(parseServiceEntries(allResultObject));
            }
        } catch (JSONException e) {
            Logger.w(logTag, StringDecrypter.decrypt("}y{\u007fz"), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        return 0;
    }

    /**
     * Services are read from one object keyed by service name. The name is recorded in
     * seenServices before the cacheEnabled check, so with caching disabled names are only recorded
     * and nothing is stored. Because seenServices is not cleared here, a name recorded earlier
     * stays skipped.
     */
    @Override
    public int parseFromNetwork(String serviceEntryJson) {
        String idFallbackKey = StringDecrypter.decrypt("}y{\u007fy");
        String idKey = StringDecrypter.decrypt("}y{\u007fx");
        String groupsFallbackKey = StringDecrypter.decrypt("}y{~s");
        String groupsKey = StringDecrypter.decrypt("}y{~r");
        String logTag = StringDecrypter.decrypt("}y{~x");
        String servicesKey = StringDecrypter.decrypt("}y{}|");

        try {
            JSONObject servicesObject = new JSONObject(serviceEntryJson).getJSONObject(servicesKey);

            Iterator<String> iterator = servicesObject.keys();

            while (iterator.hasNext()) {
                String serviceName = iterator.next();

                ServiceEntry serviceEntry = new ServiceEntry();
                serviceEntry.setName(serviceName);

                // each service is handled only once
                if (seenServices.contains(serviceName)) {
                    continue;
                }
                seenServices.add(serviceName);

                // the service details are only parsed when caching is enabled
                if (!cacheEnabled) {
                    continue;
                }

                JSONObject serviceResultObject = servicesObject.getJSONObject(serviceName);
                serviceEntry.setPolicy(serviceResultObject.getString(StringDecrypter.decrypt("}y{\u007f\u007f")));

                JSONArray serviceArray = serviceResultObject.getJSONArray(StringDecrypter.decrypt("}y{\u007f~"));

                for (int i = 0; i < serviceArray.length(); i++) {
                    // Each element must be a JSON object; otherwise the cast fails.
                    JSONObject resultObject = (JSONObject) serviceArray.get(i);

                    ServiceGroup serviceGroup = new ServiceGroup();
                    // The id comes from idKey, else from idFallbackKey, else from a fixed default
                    // id used for every group that lacks both keys.
                    if (resultObject.has(idKey)) {
                        serviceGroup.setId(resultObject.getString(idKey));
                    } else if (resultObject.has(idFallbackKey)) {
                        serviceGroup.setId(resultObject.getString(idFallbackKey));
                    } else {
                        Logger.v(logTag, StringDecrypter.decrypt("}y{\u007f}"));
                        serviceGroup.setId(StringDecrypter.decrypt("}y{\u007f|"));
                    }
                    JSONObject paramObject = resultObject.getJSONObject(StringDecrypter.decrypt("}y{\u007fs"));

                    // Parameters are collected into a ConcurrentHashMap, which rejects null keys
                    // and values; the emptiness check below also skips empty strings.
                    Map<String, String> params = new ConcurrentHashMap<String, String>(16);
                    // only non-empty names and values are kept
                    Iterator<String> iterator_param = paramObject.keys();
                    while (iterator_param.hasNext()) {
                        String name = iterator_param.next();
                        String value = paramObject.getString(name);

                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                            params.put(name, paramObject.getString(name));
                        }
                    }
                    serviceGroup.setParams(params);

                    // Groups are registered under their id, so groups that fall back to the
                    // default id share one key.
                    serviceEntry.addServiceGroup(serviceGroup.getId(), serviceGroup);
                }
                // Stays null when neither groups key is present, and that null is what
                // setCountryGroups receives.
                List<CountryGroup> countryGroups = null;
                if (serviceResultObject.has(groupsKey)) {
                    JSONObject groupsObject = serviceResultObject.getJSONObject(groupsKey);
                    countryGroups = parseServiceConfig(null, groupsObject);
                } else if (serviceResultObject.has(groupsFallbackKey)) {
                    JSONObject groupsObject = serviceResultObject.getJSONObject(groupsFallbackKey);
                    countryGroups = parseServiceConfig(null, groupsObject);
                } else {
                    Logger.v(logTag, StringDecrypter.decrypt("}y{\u007fr"));
                }

                serviceEntry.setCountryGroups(countryGroups);
                // localConfig is created only when missing, so entries are added to any
                // LocalConfig left by an earlier parseFromFile call.
                if (null == localConfig) {
                    localConfig = new LocalConfig();
                }
                localConfig.addServiceEntry(serviceName, serviceEntry);
            }
            // Success only after every service is handled. A JSONException part way returns -1,
            // but entries already added to localConfig and names already in seenServices remain.
            return 0;
        } catch (JSONException e) {
            Logger.w(logTag, StringDecrypter.decrypt("}y{x{"), StringUtils.anonymizeMessage(e.getMessage()));
        }
        return -1;
    }

}
