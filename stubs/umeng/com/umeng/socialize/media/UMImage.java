package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the UMeng share SDK's com.umeng.socialize.media.UMImage: a picture from the app's
 * resources, here the thumbnail of a shared link.
 */
public class UMImage {

    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    public String toString() {
        return context.getResources().getResourceName(resId);
    }
}
