package com.huawei.location.router.interfaces;

/** Stand-in for the Huawei location router's callback type (not served); its users only compare it. */
public interface IRouterCallback {
}
