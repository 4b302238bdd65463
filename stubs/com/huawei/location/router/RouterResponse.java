package com.huawei.location.router;

/** Stand-in for the Huawei location router's response (not served); its callers read nothing from it. */
public class RouterResponse {
}
