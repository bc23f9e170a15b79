package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the UMeng share SDK's com.umeng.socialize.media.WBShareCallBackActivity, the screen
 * the Weibo app returns a share's result to. That app is not here, so there is never a result to
 * take: the screen finishes at once.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
