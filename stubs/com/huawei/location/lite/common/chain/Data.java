package com.huawei.location.lite.common.chain;

/** Stand-in for the Huawei location task-chain result (not served); its callers read nothing from it. */
public class Data {
}
