package com.huawei.hms.framework.network.grs.local.model;

import java.util.Map;

/**
 * The URLs of one service in one region, keyed by URL name.
 */
public class ServiceGroup {
    private String id;
    private Map<String, String> params;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
