package com.huawei.hms.scankit.p;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendedReportHeader extends ReportHeader {
    public String extra = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");

    @Override // com.huawei.hms.scankit.p.ReportHeader
    public JSONObject toJson() throws JSONException {
        // The first two keys always get the same constant value, whatever the field values are.
        JSONObject json = new JSONObject();
        json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~px"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fv|"));
        json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~py"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fv|"));
        json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~pz"), this.d);
        json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xyrt"), this.a);
        // If extra is null, org.json drops this key instead of storing it.
        json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~p{"), this.extra);
        json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~pt"), this.f);
        json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~pu"), this.b);
        json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~q|"), this.c);
        json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u~q}"), this.e);
        return json;
    }

    /**
     * No validation: any value, null included, is stored as is.
     */
    public void setExtra(String extra2) {
        this.extra = extra2;
    }
}
