package com.huawei.hms.scankit.codec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A report record that writes itself as JSON.
 */
public interface JsonConvertible {
    JSONObject toJson() throws JSONException;
}
