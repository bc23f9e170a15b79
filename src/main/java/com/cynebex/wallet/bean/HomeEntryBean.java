package com.cynebex.wallet.bean;

/**
 * 首页快捷入口: a large entry tile (receive, share), built in code. icon sits on the iconBg
 * picture; content may carry spans.
 */
public class HomeEntryBean {
    private int icon;
    private int iconBg;
    private String title;
    private String subtitle;
    private CharSequence content;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIconBg() {
        return iconBg;
    }

    public void setIconBg(int iconBg) {
        this.iconBg = iconBg;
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

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }
}
