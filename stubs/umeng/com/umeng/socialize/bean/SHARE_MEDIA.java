package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA: the platforms the app
 * shares to.
 */
public enum SHARE_MEDIA {
    /** WeChat chat. */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE,
    QQ,
    /** Sina Weibo. */
    SINA
}
