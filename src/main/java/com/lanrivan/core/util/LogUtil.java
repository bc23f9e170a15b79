package com.lanrivan.core.util;

import android.util.Log;

/**
 * Error-level logging under one tag, or under the caller's tag.
 */
public class LogUtil {

    private static final String TAG = "xcow";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
