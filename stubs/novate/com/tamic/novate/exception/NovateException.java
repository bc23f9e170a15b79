/*
 * Stand-in for Novate's NovateException, written from the project's callers (XNSubscriber):
 * turns any exception into a coded Throwable.
 */
package com.tamic.novate.exception;

import com.tamic.novate.Throwable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

/**
 * Sorts exceptions into codes with a message to show.
 */
public class NovateException {

    private static final int UNKNOWN = 1000;
    private static final int NETWORK_ERROR = 1002;
    private static final int SSL_ERROR = 1003;
    private static final int TIMEOUT_ERROR = 1004;

    public static Throwable handleException(java.lang.Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return new Throwable(e, TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof SSLException) {
            return new Throwable(e, SSL_ERROR, "证书验证失败");
        }
        // Refused connections, unknown hosts and other transport failures.
        if (e instanceof IOException) {
            return new Throwable(e, NETWORK_ERROR, "网络连接失败");
        }
        return new Throwable(e, UNKNOWN, "未知错误");
    }
}
