package com.huawei.hms.framework.network.grs.request.report;

import java.util.List;

/**
 * The GRS server configuration read from the assets: the server base URLs, the query path, the
 * app-name path format and the query timeout in seconds.
 */
public class ServiceConfig {
    private List<String> serviceNames;
    private String token;
    private String version;
    private int ttl;

    public List<String> getServiceNames() {
        return serviceNames;
    }

    public void setServiceNames(List<String> serviceNames) {
        this.serviceNames = serviceNames;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
