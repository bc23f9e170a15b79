/*
 * Splits a MenuBean list into pages of numRows times numColumns items. Each page is rendered as a
 * new AutoGridView with numColumns columns and a NavigationGridAdapter over that page's slice from
 * getRealData. getRealCount and getRealData share the same page size. A grid item click maps the
 * grid's local position back to an index in the full list before calling the listener. Rows are
 * never set on the grid, so numRows only controls how many items fall on a page.
 */
package com.lanrivan.core.widget.banner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanrivan.core.bean.MenuBean;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.widget.auto.AutoGridView;
import com.lanrivan.core.widget.banner.RollPagerView;

import java.util.List;

public class NavigationAdapter extends LoopPagerAdapter {
    private List<MenuBean> data;
    /**
     * The default shape of 2 rows by 5 columns gives 10 items per page and is also what the
     * two-argument constructor passes.
     */
    private int numRows = 2;
    private int numColumns = 5;
    private IClick<MenuBean> onItemListener;
    private int itemLayout;

    public NavigationAdapter(RollPagerView viewPager, List<MenuBean> data, int numRows, int numColumns) {
        super(viewPager);
        this.data = data;
        this.numRows = numRows;
        this.numColumns = numColumns;
    }

    public NavigationAdapter(RollPagerView viewPager, List<MenuBean> data) {
        this(viewPager, data, 2, 5);
    }

    @Override
    public View getView(ViewGroup container, final int page) {
        AutoGridView navigationGridView = new AutoGridView(container.getContext());
        navigationGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        navigationGridView.setNumColumns(numColumns);
        navigationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with 2 by 5, item 3 on page 1 maps to 1 * 10 + 3 = 13 in data.
                int realPosition = page * numRows * numColumns + position;
                if (onItemListener != null) onItemListener.onClick(view, data.get(realPosition), realPosition);
            }
        });

        NavigationGridAdapter navigationAdapter = new NavigationGridAdapter(container.getContext(), getRealData(page));
        // A value of 0 means no layout was set, and the grid adapter's layout is left as it is.
        if (itemLayout != 0) {
            navigationAdapter.setItemLayout(itemLayout);
        }
        navigationGridView.setAdapter(navigationAdapter);
        return navigationGridView;
    }

    @Override
    public int getRealCount() {
        // Example: 23 items at 10 per page give 23 / 10 = 2 plus 1 for the remainder, so 3 pages.
        // Ten or fewer items, including an empty list, give 1 page.
        int maxCount = numRows * numColumns;
        int dataCount = getDataCount();
        int count = 1;
        if (dataCount > maxCount) {
            int rem = dataCount % maxCount;
            count = dataCount / maxCount;
            if (rem != 0) {
                count++;
            }
        }
        return count;
    }

    public List<MenuBean> getRealData(int page) {
        List<MenuBean> realData = null;
        int maxCount = numRows * numColumns;
        int dataCount = getDataCount();
        // A page within range gets a subList view of at most maxCount items, so page 2 of 23 items
        // covers indices 20 to 23. A page past the data gets the whole list instead.
        if (dataCount > page * maxCount) {
            if (page * maxCount + maxCount > dataCount) {
                realData = data.subList(page * maxCount, dataCount);
            } else {
                realData = data.subList(page * maxCount, page * maxCount + maxCount);
            }
        } else {
            realData = data;
        }
        return realData;
    }

    public int getDataCount() {
        return data.size();
    }

    public void setOnItemListener(IClick<MenuBean> onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }
}
