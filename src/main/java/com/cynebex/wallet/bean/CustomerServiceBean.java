package com.cynebex.wallet.bean;

/**
 * 客服行: icon, title and subtitle of one contact row; a row marked call dials its subtitle.
 */
public class CustomerServiceBean {
    private int iconId;
    private String title;
    private String subtitle;
    private boolean call;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }
}
