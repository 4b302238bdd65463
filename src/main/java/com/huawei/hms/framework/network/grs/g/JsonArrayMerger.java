package com.huawei.hms.framework.network.grs.g;

import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merge JsonArray data objects
 */
public class JsonArrayMerger {
    /**
     * If both strings are the same, the first one is returned. Otherwise, the two values
     * are merged.
     * 
     * @param jsA - The first json string
     * @param jsB - The second json string
     * @return a string of json array
     * @throws JSONException a JSONException can be thrown
     */
    public static String merge(String jsA, String jsB) throws JSONException {
        // jsA must not be null. Equal strings are returned without parsing, so invalid JSON passes
        // unchanged when both inputs match.
        if (jsA.equals(jsB)) {
            return jsA;
        }
        // It not equal, to merge json array
        return mergeArrays(jsA, jsB);
    }

    private static String mergeArrays(String jsA, String jsB) throws JSONException {
        // The HashSet drops duplicates and keeps no order. For example, ["x","y"] and ["y","z"]
        // give three values in any order.
        Set<String> set = new HashSet<String>();

        // Null or empty input is skipped. Non-empty input without the keyed array throws
        // JSONException.
        if (!TextUtils.isEmpty(jsA)) {
            JSONObject jaA = new JSONObject(jsA);
            JSONArray idsA = jaA.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}y{}|"));
            for (int i = 0; i < idsA.length(); i++) {
                set.add(idsA.getString(i));
            }
        }

        if (!TextUtils.isEmpty(jsB)) {
            JSONObject jaB = new JSONObject(jsB);
            JSONArray idsB = jaB.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}y{}|"));
            for (int i = 0; i < idsB.length(); i++) {
                set.add(idsB.getString(i));
            }
        }

        // If neither input has any values, a fixed string is returned instead of an object.
        if (set.isEmpty()) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        }
        JSONArray idsMerged = new JSONArray();
        for (String value : set) {
            idsMerged.put(value);
        }
        JSONObject jsonRet = new JSONObject();
        jsonRet.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}y{}|"), idsMerged);
        return jsonRet.toString();
    }
}
