package com.lanrivan.core.interfaces;

/**
 * The screen's state: the entry tag it was opened with and the paging of its list.
 */
public interface IData {

    int getDoor();

    void setDoor(int door);

    int getPageNo();

    void plusPageNo();

    void resetPageNo();

    boolean isLoadMore();

    /**
     * Turns load-more on or off from the total count and the page size.
     */
    void setDirectionMode(int totalCount, int pageSize);
}
