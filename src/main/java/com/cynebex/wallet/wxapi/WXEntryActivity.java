/*
 * Entry activity that inherits all callback handling unchanged from WXCallbackActivity.
 */
package com.cynebex.wallet.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
