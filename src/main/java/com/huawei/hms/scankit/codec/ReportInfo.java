/*
 * A report record that turns its own three fields and fields inherited from BaseReport into one
 * JSONObject. toJson writes each value under a key taken from a constant string, adds the device
 * model from Build.MODEL, and adds two fixed constant values. With org.json a null value removes
 * its key, so unset fields are left out.
 */
package com.huawei.hms.scankit.codec;

import android.os.Build;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportInfo extends BaseReport {
    public String sdkVersion;
    public String packageName;
    public String appId;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject r0 = new JSONObject();
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007f{x"), appId);
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007f{y"), userId);
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007f{z"), Build.MODEL);
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007f{{"), sdkVersion);
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007f{t"), packageName);
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007f{u"), region);
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~r|"), productId);
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~r}"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{sy\u007f"));
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~r\u007f"), channel);
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~rx"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~ry"));
        r0.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~rz"), extra);
        return r0;
    }

    /**
     * The setters only assign. The fields are public, so they can also be set directly, and toJson
     * reads whatever they hold when it is called.
     */
    public void setSdkVersion(String version) {
        this.sdkVersion = version;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
