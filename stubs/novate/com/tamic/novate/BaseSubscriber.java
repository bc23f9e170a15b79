/*
 * Stand-in for Novate's BaseSubscriber, written from the project's callers (NetServer,
 * XNSubscriber): what a request reports to.
 */
package com.tamic.novate;

import android.content.Context;

/**
 * Receives one request's events on the main thread: onStart, then onNext with the response and
 * onCompleted, or onError when it fails.
 */
public abstract class BaseSubscriber<T> {

    /**
     * The context is taken as callers pass it; the requests do not need it.
     */
    public BaseSubscriber(Context context) {
    }

    public void onStart() {
    }

    public abstract void onNext(T t);

    public abstract void onCompleted();

    public abstract void onError(Throwable e);
}
