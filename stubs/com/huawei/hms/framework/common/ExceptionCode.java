// Stand-in for com.huawei.hms.framework.common.ExceptionCode (HMS network framework, not served):
// an error code for the kind of network failure.
package com.huawei.hms.framework.common;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public final class ExceptionCode {
    public static final int NETWORK_IO_EXCEPTION = 10000802;
    public static final int UNKNOW_HOST = 10000803;
    public static final int CONNECT_FAILED = 10000804;
    public static final int TIMEOUT = 10000805;
    public static final int SSL_HANDSHAKE_EXCEPTION = 10000806;
    public static final int INTERRUPT_EXCEPTION = 10000807;
    public static final int CHECK_FAILED = 10000801;

    private ExceptionCode() {}

    public static int getErrorCodeFromException(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return TIMEOUT;
        }
        if (e instanceof InterruptedIOException) {
            return INTERRUPT_EXCEPTION;
        }
        if (e instanceof UnknownHostException) {
            return UNKNOW_HOST;
        }
        if (e instanceof ConnectException) {
            return CONNECT_FAILED;
        }
        if (e instanceof SSLException) {
            return SSL_HANDSHAKE_EXCEPTION;
        }
        if (e instanceof java.io.IOException) {
            return NETWORK_IO_EXCEPTION;
        }
        return CHECK_FAILED;
    }
}
