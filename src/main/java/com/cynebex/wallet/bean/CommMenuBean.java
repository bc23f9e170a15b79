package com.cynebex.wallet.bean;

/**
 * 菜单行: one row of the mine menu, built in code. A row with a divider is followed by a gap that
 * closes its group.
 */
public class CommMenuBean {
    private int iconId;
    private String title;
    private String subtitle;
    private boolean hasDivider;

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

    public boolean isHasDivider() {
        return hasDivider;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }
}
