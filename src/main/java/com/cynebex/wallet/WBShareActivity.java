package com.cynebex.wallet;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 *
 * 类作用描述 当使用新浪SDK 时使用每个Activity 必须实现WBShareCallBackActivity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
