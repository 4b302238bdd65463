// Stand-in for com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData (not served): the
// fields of one analytics event, in order.
package com.huawei.hms.framework.common.hianalytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HianalyticsBaseData {
    private final LinkedHashMapPack pack = new LinkedHashMapPack();

    public HianalyticsBaseData put(String key, String value) {
        pack.put(key, value);
        return this;
    }

    public HianalyticsBaseData put(String key, long value) {
        pack.put(key, value);
        return this;
    }

    public HianalyticsBaseData put(LinkedHashMap<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                pack.put(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    public LinkedHashMap<String, String> get() {
        return pack.getAll();
    }
}
