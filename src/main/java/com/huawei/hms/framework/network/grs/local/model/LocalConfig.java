package com.huawei.hms.framework.network.grs.local.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local GRS configuration read from the assets: its label and number and its services by name.
 */
public class LocalConfig {
    private String label;
    private long number;
    private final Map<String, ServiceEntry> serviceEntries = new ConcurrentHashMap<>(16);

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void addServiceEntry(String name, ServiceEntry entry) {
        serviceEntries.put(name, entry);
    }

    public ServiceEntry getServiceEntry(String name) {
        return name == null ? null : serviceEntries.get(name);
    }

    /** Drops the services, so the next load parses them again. */
    public void clear() {
        serviceEntries.clear();
    }
}
