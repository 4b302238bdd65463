package com.huawei.hms.support.api.client;

/** Stand-in for the Huawei HMS Status (not served); its holder reads nothing from it. */
public class Status {
}
