package com.huawei.hms.framework.network.grs.local.model;

import java.util.Set;

/**
 * A named group of countries and regions that share one service region.
 */
public class CountryGroup {
    private String id;
    private String label;
    private String description;
    private Set<String> members;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Set<String> getMembers() {
        return members;
    }

    public void setMembers(Set<String> members) {
        this.members = members;
    }
}
