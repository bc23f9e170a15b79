/*
 * Shows images from resource ids or URL strings in a RollPagerView backed by one
 * ImageSwitcherAdapter. Unlike Banner, clicks report the integer position as the item, and it sets
 * no play delay or animation duration of its own.
 */
package com.lanrivan.core.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.interfaces.IClickLong;
import com.lanrivan.core.widget.banner.adapter.ImageSwitcherAdapter;

import java.util.List;

public class ImageSwitcher extends RollPagerView {
    private ImageSwitcherAdapter adapter;

    public ImageSwitcher(Context context) {
        super(context);
        init();
    }

    public ImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        adapter = new ImageSwitcherAdapter();
    }

    /**
     * The flag and the data go in together before the adapter is installed, since its count and
     * pages pick ids or urls by that flag.
     */
    public void showLocation(int[] ids) {
        adapter.setLocation(true);
        adapter.setIds(ids);
        super.setAdapter(adapter);
    }

    public void show(List<String> urls) {
        adapter.setLocation(false);
        adapter.setUrls(urls);
        super.setAdapter(adapter);
    }

    /**
     * Stored on the adapter and read only when a page view is created, so pages built earlier keep
     * the old value.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        adapter.setScaleType(scaleType);
    }

    public void setSupportZoom(boolean isSupportZoom) {
        adapter.setSupportZoom(isSupportZoom);
    }

    public void setOnItemListener(IClick<Integer> onItemListener) {
        adapter.setOnItemListener(onItemListener);
    }

    public void setOnItemLongListener(IClickLong<Integer> onItemLongListener) {
        adapter.setOnItemLongListener(onItemLongListener);
    }
}
