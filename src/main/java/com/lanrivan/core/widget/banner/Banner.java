/*
 * Shows a looping row of images, either local resource ids or URL strings, in a RollPagerView
 * backed by one BannerAdapter created at construction. showLocation and show switch the adapter's
 * mode, hand it the matching data and then install it with setAdapter. The scale, zoom and
 * listener setters only store values on the adapter, which reads them when it builds each page.
 */
package com.lanrivan.core.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.interfaces.IClickLong;
import com.lanrivan.core.widget.banner.adapter.BannerAdapter;

import java.util.List;

public class Banner extends RollPagerView {
    private BannerAdapter adapter;

    public Banner(Context context) {
        super(context);
        init();
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        adapter = new BannerAdapter(this);
        this.setPlayDelay(3000);//设置轮播间隔
        this.setAnimationDuration(500);//设置滑动时长
    }

    /**
     * The mode flag and the data must be set together, because the adapter's count and pages index
     * ids or urls according to that flag.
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
     * Returns the list last passed to show, even after showLocation switched to ids, and null
     * before any show call.
     */
    public List<String> getUrls() {
        return adapter.getUrls();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        adapter.setScaleType(scaleType);
    }

    public void setSupportZoom(boolean isSupportZoom) {
        adapter.setSupportZoom(isSupportZoom);
    }

    public void setOnItemListener(IClick<String> onItemListener) {
        adapter.setOnItemListener(onItemListener);
    }

    public void setOnItemLongListener(IClickLong<String> onItemLongListener) {
        adapter.setOnItemLongListener(onItemLongListener);
    }
}
