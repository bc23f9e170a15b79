package com.lanrivan.core.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.lanrivan.core.util.DeviceUtil;
import com.lanrivan.core.widget.banner.adapter.LoopPagerAdapter;

import java.lang.reflect.Field;

/**
 * Pager view: a ViewPager with an optional page indicator at the bottom (none until setHintPoint or
 * setHintRectangle), autoplay every playDelay ms (0, the default, means none), and for a
 * LoopPagerAdapter a start in the middle of its repeated pages so it can be swiped either way.
 */
public class RollPagerView extends FrameLayout {
    private RollViewPager viewPager;
    private ShapeHintView hintView;
    private int playDelay;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter().getCount();
            // Past the last page it jumps back to the first without the slide animation.
            int next = (viewPager.getCurrentItem() + 1) % count;
            viewPager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new RollViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int realCount = getRealCount();
                if (hintView != null && realCount > 0) {
                    hintView.setCurrent(position % realCount);
                }
            }
        });
    }

    /**
     * May be called again with the same adapter after its data changed; the pager then starts
     * over from the first page.
     */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        onDataSetChanged();
    }

    /**
     * Moves a looping pager to the first real page in the middle of its repeats, rebuilds the
     * indicator for the real page count and restarts autoplay. LoopPagerAdapter calls it from
     * notifyDataSetChanged.
     */
    public void onDataSetChanged() {
        if (viewPager.getAdapter() == null) {
            return;
        }
        int realCount = getRealCount();
        if (viewPager.getAdapter() instanceof LoopPagerAdapter && realCount > 1) {
            int middle = viewPager.getAdapter().getCount() / 2;
            viewPager.setCurrentItem(middle - middle % realCount, false);
        }
        if (hintView != null) {
            hintView.initView(realCount, realCount > 0 ? viewPager.getCurrentItem() % realCount : 0);
        }
        startPlay();
    }

    /**
     * Pages without the loop repeats: a LoopPagerAdapter's real count, else the adapter's count.
     */
    private int getRealCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    /**
     * Autoplay interval in ms; 0 (or less) turns autoplay off.
     */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
    }

    /**
     * Duration in ms of every page slide, autoplay and a released swipe alike. ViewPager has no
     * setter for it, so its private scroller is replaced; should that field ever be missing, the
     * pager keeps its own durations.
     */
    public void setAnimationDuration(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * When true and the height is not fixed (wrap_content), the pager takes the height of its
     * tallest page in place, e.g. a grid of menu items.
     */
    public void setHeightMeasure(boolean heightMeasure) {
        viewPager.heightMeasure = heightMeasure;
        requestLayout();
    }

    /**
     * Round dots; the arguments are colour resource ids.
     */
    public void setHintPoint(int focusColorRes, int normalColorRes) {
        setHintView(new PointHintView(getContext(), ContextCompat.getColor(getContext(), focusColorRes),
                ContextCompat.getColor(getContext(), normalColorRes)));
    }

    /**
     * Flat bars; the arguments are colour resource ids.
     */
    public void setHintRectangle(int focusColorRes, int normalColorRes) {
        setHintView(new RectangleHintView(getContext(), ContextCompat.getColor(getContext(), focusColorRes),
                ContextCompat.getColor(getContext(), normalColorRes)));
    }

    /**
     * The callers set it once, before the adapter; setAdapter then builds its shapes.
     */
    private void setHintView(ShapeHintView view) {
        hintView = view;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = DeviceUtil.dp2px(8);
        addView(view, params);
    }

    /**
     * Posts the next autoplay step, replacing a pending one; nothing is posted without a delay or
     * with fewer than two pages.
     */
    private void startPlay() {
        handler.removeCallbacks(playTask);
        if (playDelay > 0 && getRealCount() > 1) {
            handler.postDelayed(playTask, playDelay);
        }
    }

    private void stopPlay() {
        handler.removeCallbacks(playTask);
    }

    /**
     * Autoplay waits while a finger is on the pager and starts a full interval after it leaves.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    /**
     * Stops autoplay, so a removed pager leaves no posts behind.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    /**
     * ViewPager that, when asked to, measures its height from its pages.
     */
    private static class RollViewPager extends ViewPager {
        boolean heightMeasure;

        RollViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (heightMeasure && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                // The first pass adds the pages around the current one; each is then measured at
                // the pager's width with no height limit.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        MeasureSpec.EXACTLY);
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                        MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
