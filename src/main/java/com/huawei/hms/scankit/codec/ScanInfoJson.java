package com.huawei.hms.scankit.codec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event record of an upload: the key digest, app id, category, detail, description, time and
 * the encrypted app identity.
 */
public class ScanInfoJson implements JsonConvertible {
    public String name;

    public String appId;

    public String category;

    public String description;

    public String detail;

    public String timestamp;

    public String extra;

    public void setName(String name) {
        this.name = name;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("appId", appId);
        json.put("category", category);
        json.put("description", description);
        json.put("detail", detail);
        json.put("timestamp", timestamp);
        json.put("extra", extra);
        return json;
    }
}
