/*
 * Loads lists of ReportData from two preference stores and merges them. Stored values are JSON
 * arrays, and each parsed element becomes one ReportData under its preference key. A whole-store
 * load keeps only the keys in the expanded known-key set. A keyed load reads a single joined key
 * from each store. mergeMaps then combines the two results, with the first store's entries coming
 * first.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class PrefsLoader {
    /**
     * Reads every entry of the store named by hmsVersion. It filters that map in place and then
     * parses only its String values.
     */
    public static Map<String, List<ReportData>> loadPreferenceMap(Context context, String hmsVersion){
        if(context == null)return null;
        Map<String, ?> backups = SpUtils.getPrefs(context,hmsVersion).getAll();
        retainKnownKeys(backups);
        return parseStringValues(backups);
    }

    /**
     * Removes entries through the iterator, so the map is edited while being walked without a
     * ConcurrentModificationException.
     */
    public static void retainKnownKeys(Map<String, ?> target) {
        Set<String> knownKeys = StringUtils2.expandSuffixes(CacheHolder.getInstance().getKnownKeys());
        for (Iterator<?> i = target.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry entry = (Map.Entry) i.next();
            if(!knownKeys.contains((String) entry.getKey())){
                i.remove();
            }
        }
    }

    /**
     * The whole stores are loaded when priority equals the fixed constant or sourceType is empty.
     * Otherwise only the entry under sourceType joined with priority is read from each store.
     */
    public static Map<String, List<ReportData>> loadMergedCache(Context context, String sourceType, String priority) {
        String expected = StringDecrypter.decrypt("uy{{");
        final boolean equals = expected.equals(priority);
        final String SECOND_PREFS = StringDecrypter.decrypt("uxs{");
        final String FIRST_PREFS = StringDecrypter.decrypt("uxst");

        Map<String, List<ReportData>> secondMap = null;
        Map<String, List<ReportData>> firstMap = null;
        if(equals||TextUtils.isEmpty(sourceType)){
            Logger2.logDebug(StringDecrypter.decrypt("}{q|s"), StringDecrypter.decrypt("uxsu"));
            firstMap = loadPreferenceMap(context,FIRST_PREFS);
            secondMap = loadPreferenceMap(context,SECOND_PREFS);
        }else{
            String key = StringUtils2.joinWithSeparator(sourceType,priority);
            firstMap = loadKeyedList(context,FIRST_PREFS,key);
            secondMap = loadKeyedList(context,SECOND_PREFS,key);
        }
        return mergeMaps(firstMap, secondMap);
    }

    /**
     * When one map is empty, the other is returned itself, not a copy. Otherwise the result holds
     * the keys of both maps, and secondMap's lists are appended to firstMap's own lists.
     */
    public static Map<String, List<ReportData>> mergeMaps(Map<String, List<ReportData>> firstMap, Map<String, List<ReportData>> secondMap) {
        Map<String,List<ReportData>> map = new HashMap<>();
        if(firstMap.size()==0&&secondMap.size()==0){
            return map;
        }
        if(firstMap.size()==0){
            return secondMap;
        }else if(secondMap.size()==0){
            return firstMap;
        }

        // For example, first {a:[x]} and second {a:[y], b:[z]} give {a:[x,y], b:[z]}. Here x's
        // list is the same object as before and now also holds y.
        for(String key : firstMap.keySet()){
            List<ReportData> dataInner = firstMap.get(key);
            List<ReportData> secondDataListInner = secondMap.get(key);
            if(secondDataListInner != null){
                dataInner.addAll(secondDataListInner);
            }
            map.put(key,dataInner);
        }
        for(Map.Entry<String, List<ReportData>> entry : secondMap.entrySet()){
            if(!map.containsKey(entry.getKey())){
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    /**
     * The map is left unchanged when the value is empty, is not a JSON array, or is an empty
     * array. Elements that fail to parse are logged and skipped, so the key may end up mapped to
     * an empty list.
     */
    public static void parseJsonInto(String key, String value, Map<String, List<ReportData>> map) {
        JSONArray jsonArray;
        List<ReportData> reports = new ArrayList<>();
        try {
            if(TextUtils.isEmpty(value)) return;
            jsonArray = new JSONArray(value);
            if(jsonArray.length()==0) return;
        } catch (JSONException e) {
            Logger2.logError(StringDecrypter.decrypt("}{q|s"), StringDecrypter.decrypt("uxp}"));
            return;
        }
        for(int i=0;i<jsonArray.length();i++){
            ReportData report = new ReportData();
            try {
                report.parseJson(jsonArray.getJSONObject(i));
                reports.add(report);
            } catch (JSONException e) {
                Logger2.logError(StringDecrypter.decrypt("}{q|s"), StringDecrypter.decrypt("uxp|"));
            }
        }
        map.put(key,reports);
    }

    public static Map<String, List<ReportData>> loadKeyedList(Context context, String category, String key) {
        String value = SpUtils.getString(context,category,key,StringDecrypter.decrypt("}x"));
        Map<String, List<ReportData>> map = new HashMap<>();
        parseJsonInto(key, value, map);
        return map;
    }

    /**
     * Entries whose values are not Strings are ignored.
     */
    public static Map<String, List<ReportData>> parseStringValues(Map<String, ?> pendingEvents) {
        Map<String,List<ReportData>> map = new HashMap<>();
        for(Map.Entry<String,?> entry : pendingEvents.entrySet()){
            final String key = entry.getKey();
            if(entry.getValue() instanceof String){
                String valueStr = (String)entry.getValue();
                parseJsonInto(key, valueStr, map);

            }
        }
        return map;
    }
}
