/*
 * Builds a paged grid menu of MenuBean items in a RollPagerView. Each show or showLocation call
 * creates a fresh NavigationAdapter, passes it the listener and item layout currently stored on
 * this view, and installs it. The showLocation variants first build the items from a string array
 * resource and a typed array of icon resources paired by index. Because the listener and layout
 * are copied at show time, setOnItemListener and setItemLayout must be called before showing, and
 * later calls do not reach the installed adapter.
 */
package com.lanrivan.core.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lanrivan.core.bean.MenuBean;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.widget.banner.adapter.NavigationAdapter;

import java.util.ArrayList;
import java.util.List;

public class NavigationBar extends RollPagerView {
    private IClick<MenuBean> onItemListener;
    private int itemLayout;

    public NavigationBar(Context context) {
        super(context);
        init();
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setHeightMeasure(true);
    }

    /**
     * numRows times numColumns gives the items per page, for example 3 rows by 4 columns puts 12
     * entries on each page.
     */
    public void showLocation(int textsId, int iconsId, int numRows, int numColumns) {
        List<MenuBean> menuData = new ArrayList<>();
        String[] texts = getResources().getStringArray(textsId);
        TypedArray icons = getResources().obtainTypedArray(iconsId);
        // The loop is driven by the text count, and each icon is read at the same index; an entry
        // with no resource yields icon id 0.
        for (int i = 0; i < texts.length; i++) {
            MenuBean bean = new MenuBean();
            bean.setText(texts[i]);
            bean.setIconId(icons.getResourceId(i, 0));
            menuData.add(bean);
        }
        // Hands the TypedArray back to the framework once all icons are read; it must not be
        // touched after this.
        icons.recycle();

        NavigationAdapter adapter = new NavigationAdapter(this, menuData, numRows, numColumns);
        adapter.setOnItemListener(onItemListener);
        adapter.setItemLayout(itemLayout);
        super.setAdapter(adapter);
    }

    /**
     * Same as the four-argument form but with the adapter's default of 2 rows by 5 columns.
     */
    public void showLocation(int textsId, int iconsId) {
        List<MenuBean> menuData = new ArrayList<>();
        String[] texts = getResources().getStringArray(textsId);
        TypedArray icons = getResources().obtainTypedArray(iconsId);
        for (int i = 0; i < texts.length; i++) {
            MenuBean bean = new MenuBean();
            bean.setText(texts[i]);
            bean.setIconId(icons.getResourceId(i, 0));
            menuData.add(bean);
        }
        icons.recycle();

        NavigationAdapter adapter = new NavigationAdapter(this, menuData);
        adapter.setOnItemListener(onItemListener);
        adapter.setItemLayout(itemLayout);
        super.setAdapter(adapter);
    }

    /**
     * The caller's list is used directly, and the adapter slices it into pages with subList views.
     */
    public void show(List<MenuBean> menuData, int numRows, int numColumns) {
        NavigationAdapter adapter = new NavigationAdapter(this, menuData, numRows, numColumns);
        adapter.setOnItemListener(onItemListener);
        adapter.setItemLayout(itemLayout);
        super.setAdapter(adapter);
    }

    public void show(List<MenuBean> menuData) {
        NavigationAdapter adapter = new NavigationAdapter(this, menuData);
        adapter.setOnItemListener(onItemListener);
        adapter.setItemLayout(itemLayout);
        super.setAdapter(adapter);
    }

    public void setOnItemListener(IClick<MenuBean> onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }
}
