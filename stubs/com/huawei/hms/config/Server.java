package com.huawei.hms.config;

import com.huawei.hms.commonkit.config.Config;

/** Stand-in for the Huawei HMS server configuration (not served): the app id is the setting hms.appid (see Config). */
public final class Server {
    private Server() {
    }

    public static String getHmsAppId() {
        return Config.getString("hms.appid", "");
    }
}
