package com.cynebex.wallet.bean;

/**
 * 首页Banner: the image address of one slide. HomeFrag routes taps by slide position, not by bean.
 */
public class BannerBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
