package com.lanrivan.core.widget.banner.adapter;

import android.view.ViewGroup;

import com.lanrivan.core.widget.banner.RollPagerView;

/**
 * Pager adapter that loops: its real pages repeat LOOP_TIMES times, and RollPagerView starts in
 * the middle, so the pages can be swiped round in either direction. Subclasses see only real
 * indexes, 0 to getRealCount() - 1. A single page does not repeat.
 */
public abstract class LoopPagerAdapter extends DynamicPagerAdapter {
    /**
     * Large enough to swipe for a long time, small enough that pages times pager width stays far
     * inside the int scroll range.
     */
    private static final int LOOP_TIMES = 1000;
    private RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount * LOOP_TIMES : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position % getRealCount());
    }

    /**
     * Also tells the pager view, which restarts from the first page with an indicator for the new
     * page count.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        viewPager.onDataSetChanged();
    }
}
