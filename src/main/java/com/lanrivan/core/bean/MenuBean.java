package com.lanrivan.core.bean;

/**
 * One entry of the navigation grid: its label and its icon resource.
 */
public class MenuBean {

    private String text;
    private int iconId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
