package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the UMeng share SDK's com.umeng.socialize.UMShareAPI: the share engine, one per
 * process. The platforms' apps that a share would go to are not on this machine, so a share
 * ({@link ShareAction#share()}) is told as done at once; this engine carries its answers to the
 * main thread.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No share waits on a platform's app here, so there is no state to keep across a restart. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Drops the answers of shares not yet told, as their screen is going away. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** The platforms' apps that would answer through here are not on this machine. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Gives an answer of a share on the main thread. */
    void post(Runnable answer) {
        mainHandler.post(answer);
    }
}
