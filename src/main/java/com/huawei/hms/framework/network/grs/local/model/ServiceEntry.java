package com.huawei.hms.framework.network.grs.local.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One service of the local configuration: its country policy, its URL groups by region and its
 * own country groups (null when it uses the shared ones).
 */
public class ServiceEntry {
    private String name;
    private String policy;
    private final Map<String, ServiceGroup> serviceGroups = new ConcurrentHashMap<>(16);
    private List<CountryGroup> countryGroups;

    public void setName(String name) {
        this.name = name;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void addServiceGroup(String id, ServiceGroup group) {
        serviceGroups.put(id, group);
    }

    /** The group of the region, or null for none or a null region. */
    public ServiceGroup getServiceGroup(String id) {
        return id == null ? null : serviceGroups.get(id);
    }

    public List<CountryGroup> getCountryGroups() {
        return countryGroups;
    }

    public void setCountryGroups(List<CountryGroup> countryGroups) {
        this.countryGroups = countryGroups;
    }
}
