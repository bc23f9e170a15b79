package com.lanrivan.core.util;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lanrivan.core.base.BaseApp;

/**
 * Reads resources through the application context held in BaseApp, for code without a Context at
 * hand; BaseApp.context must be set before the first call.
 */
public class ResourceUtil {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BaseApp.context, resId);
    }

    /**
     * @return the colour value of a colour resource, ready for setTextColor
     */
    public static int getColor(int colorResId) {
        return ContextCompat.getColor(BaseApp.context, colorResId);
    }

    public static String getString(int resId) {
        return BaseApp.context.getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return BaseApp.context.getResources().getStringArray(resId);
    }

    /**
     * The caller recycles the array when done.
     */
    public static TypedArray obtainTypedArray(int resId) {
        return BaseApp.context.getResources().obtainTypedArray(resId);
    }
}
