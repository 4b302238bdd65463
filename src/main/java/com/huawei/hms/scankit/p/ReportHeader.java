package com.huawei.hms.scankit.p;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A report header record: six text fields its subclass writes as JSON in toJson().
 */
public abstract class ReportHeader {
    public String a;

    public String b;

    public String c;

    public String d;

    public String e;

    public String f;

    public abstract JSONObject toJson() throws JSONException;
}
