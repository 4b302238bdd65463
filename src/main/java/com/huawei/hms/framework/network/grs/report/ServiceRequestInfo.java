/*
 * Collects service names for a request along with its GrsBaseInfo and Context, and writes them as
 * a JSON object holding a single array. toJson picks the source: names added through
 * addServiceName when there are any, otherwise the set GrsConfigManager keeps for the context's
 * package. Both paths build the same JSON shape and fall back to a fixed string if the put fails;
 * the config-manager path also falls back when its set is empty.
 */
package com.huawei.hms.framework.network.grs.report;

import android.content.Context;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.f.GrsConfigManager;
import com.telnenor.security.StringDecrypter;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRequestInfo {
    /**
     * A HashSet drops duplicate names and has no defined iteration order, so the JSON array order
     * can differ from the order names were added.
     */
    private final Set<String> serviceNames = new HashSet<String>();

    private final GrsBaseInfo baseInfo;

    private final Context context;

    public ServiceRequestInfo(GrsBaseInfo baseInfo, Context context) {
        this.baseInfo = baseInfo;
        this.context = context;
    }

    /**
     * Used only when no names were added; it reads the services recorded by the config manager (f.GrsConfigManager) for
     * this package. An empty set gives the same result as a JSON failure.
     */
    private String loadServiceJson() {
        Set<String> serviceNames = GrsConfigManager.getInstance(context.getPackageName(), baseInfo).getServiceNames();
        if (serviceNames.isEmpty()) {
            return StringDecrypter.decrypt("}x");
        }
        JSONObject jsonName = new JSONObject();
        JSONArray nameArray = new JSONArray();
        for (String serviceName : serviceNames) {
            nameArray.put(serviceName);
        }
        try {
            jsonName.put(StringDecrypter.decrypt("}y{}|"), nameArray);
        } catch (JSONException e) {
            return StringDecrypter.decrypt("}x");
        }
        Logger.i(StringDecrypter.decrypt("}xrzy"), StringDecrypter.decrypt("}xrzx"), jsonName.toString());
        return jsonName.toString();
    }

    /**
     * Reached from toJson only when the set is non-empty, so it needs no empty check of its own.
     */
    private String serializeServiceNames() {
        Logger.v(StringDecrypter.decrypt("}xrzy"), StringDecrypter.decrypt("}xrz\u007f"));
        JSONObject jsonName = new JSONObject();
        JSONArray nameArray = new JSONArray();
        for (String serviceName : serviceNames) {
            nameArray.put(serviceName);
        }
        try {
            jsonName.put(StringDecrypter.decrypt("}y{}|"), nameArray);
        } catch (JSONException e) {
            return StringDecrypter.decrypt("}x");
        }
        Logger.v(StringDecrypter.decrypt("}xrzy"), StringDecrypter.decrypt("}xrz~"), jsonName.toString());
        return jsonName.toString();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Adding any name makes toJson switch from the config manager's set to this one.
     */
    public void addServiceName(String serviceName) {
        serviceNames.add(serviceName);
    }

    public GrsBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public String toJson() {
        if (serviceNames.size() == 0) {
            return loadServiceJson();
        } else {
            return serializeServiceNames();
        }
    }

    /**
     * Returns the field itself, so a caller's changes to it show up in later toJson output.
     */
    public Set<String> getServiceNames() {
        return serviceNames;
    }
}
