package com.huawei.wisesecurity.ucs.credential.outer;

import java.io.IOException;

/** Stand-in for the Huawei UCS credential kit's network hook (not served): the app's HTTP GET and POST. */
public interface NetworkCapability {
    void initConfig(int connectTimeOut, int readWriteTimeOut);

    NetworkResponse get(NetworkRequest request) throws IOException;

    NetworkResponse post(NetworkRequest request) throws IOException;
}
