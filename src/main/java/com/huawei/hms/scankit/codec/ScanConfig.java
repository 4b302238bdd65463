package com.huawei.hms.scankit.codec;

import android.content.Context;

/**
 * What the reporting layer knows of the app: its context, package, channel, versions, ids. AppContext
 * reads it.
 */
public class ScanConfig {
    public Context context;

    public String packageName;

    public String channel;

    public String romVersion;

    public String androidId;

    public String link;

    public String version;

    public String previousVersion;

    public String uuid;

    /** Cache size limit in MB. */
    public int cacheLimitMb = 5;

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setValue(String channel) {
        this.channel = channel;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setFooter(String androidId) {
        this.androidId = androidId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
