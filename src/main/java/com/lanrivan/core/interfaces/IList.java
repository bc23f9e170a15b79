/*
 * Declares list operations only; the item listeners use raw IClick and IClickLong, so the data
 * each receives is typed Object and needs a cast.
 */
package com.lanrivan.core.interfaces;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * The screen's pull-to-refresh list: setup, look, adapter and item listeners.
 */
public interface IList {

    /**
     * Any AbsListView fits, a ListView or a GridView.
     */
    void initList(AbsListView listView);

    void addListHeader(View header);

    void setListDivider(int height, Drawable divider);

    void setSpacing(int spacing);

    void setPadding(int left, int top, int right, int bottom);

    void setAdapter(BaseAdapter adapter);

    void notifyDataSetChanged();

    void setOnItemClickListener(IClick listener);

    void setOnItemLongClickListener(IClickLong listener);

    void autoRefresh();
}
