package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the UMeng share SDK's com.umeng.socialize.ShareAction: one share of a link to one
 * platform. The platform's app is not on this machine, so {@link #share()} logs what would go
 * where and tells the listener onStart, then onResult, on the main thread.
 */
public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private UMShareListener callback;
    private SHARE_MEDIA platform;
    private UMWeb media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public void share() {
        Log.i(TAG, "share to " + platform + ": " + media);
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        UMShareAPI api = UMShareAPI.get(activity);
        api.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
            }
        });
        api.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(target);
            }
        });
    }
}
