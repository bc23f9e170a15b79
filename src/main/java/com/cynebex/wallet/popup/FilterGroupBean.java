package com.cynebex.wallet.popup;

import java.util.List;

/**
 * One group of the filter panel, read from the filter_*.json assets: its title, its options and
 * the option picked (-1 none). A time group's options are today, yesterday and a custom range.
 */
public class FilterGroupBean {
    private String title;
    private boolean time;
    private int selectChildPosition;
    private List<FilterChildBean> childList;

    public String getTitle() {
        return title;
    }

    public boolean isTime() {
        return time;
    }

    public int getSelectChildPosition() {
        return selectChildPosition;
    }

    public void setSelectChildPosition(int selectChildPosition) {
        this.selectChildPosition = selectChildPosition;
    }

    public List<FilterChildBean> getChildList() {
        return childList;
    }
}
