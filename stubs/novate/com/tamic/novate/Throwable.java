/*
 * Stand-in for Novate's Throwable, written from the project's callers (XNSubscriber,
 * SystemFactory): a failed request with a numeric code and a message to show.
 */
package com.tamic.novate;

/**
 * Why a request failed: a code (an HTTP status, or one of NovateException's codes) and a message.
 */
public class Throwable extends Exception {

    private final int code;

    public Throwable(java.lang.Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
