package com.cynebex.wallet.popup;

/**
 * One option of a filter group: the text shown and the value the list screens put into their
 * FilterBean (-1 for "all").
 */
public class FilterChildBean {
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
