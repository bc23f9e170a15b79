package com.cynebex.wallet.bean;

/**
 * 首页功能入口: an icon and its title, built in code; HomeFrag dispatches taps by the title.
 */
public class HomePortalBean {
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
