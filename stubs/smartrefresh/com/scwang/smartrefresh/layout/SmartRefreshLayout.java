/*
 * Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout), written from the
 * project's callers (BaseActivity, BaseFragment): pull down to refresh, pull up to load more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (the list or web view of the layout) and fills itself with it. A pull
 * down while the content is at its top shows the header and, released past the header's height,
 * starts a refresh; a pull up while the content is at its end does the same with the footer and
 * load-more, only while load-more is enabled. A refresh or load-more keeps its header or footer
 * shown until finishRefresh or finishLoadmore; one at a time.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int REFRESHING = 2;
    private static final int PULL_UP = 3;
    private static final int LOADING = 4;
    /** The content follows the finger at half its speed. */
    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float density;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private int headerHeight;
    private int footerHeight;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableLoadmore = true;

    private int state = IDLE;
    /** Shift of the content: above 0 shows the header, below 0 the footer. */
    private int offset;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (100 * density + 0.5f);
        footerHeight = (int) (60 * density + 0.5f);
    }

    public void setRefreshHeader(ClassicsHeader header) {
        this.header = header;
        addView(header);
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        this.footer = footer;
        addView(footer);
    }

    /**
     * @param heightDp header height in dp; also the pull a release must pass to refresh
     */
    public void setHeaderHeight(float heightDp) {
        headerHeight = (int) (heightDp * density + 0.5f);
        requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener onLoadmoreListener) {
        this.onLoadmoreListener = onLoadmoreListener;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * Starts a refresh from a later main-looper message, not inside this call, so callers can
     * finish setting up what the refresh listener uses. Ignored when a refresh or load-more is
     * running by then.
     */
    public void autoRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == IDLE) {
                    startRefresh();
                }
            }
        });
    }

    /**
     * Ends a running refresh at once; no effect otherwise. The project only passes 0 for delayed,
     * so the stand-in does not delay.
     */
    public void finishRefresh(int delayed) {
        if (state == REFRESHING) {
            reset();
        }
    }

    /**
     * Ends a running load-more at once; no effect otherwise. The project only passes 0 for delayed,
     * so the stand-in does not delay.
     */
    public void finishLoadmore(int delayed) {
        if (state == LOADING) {
            reset();
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        setOffset(headerHeight);
        header.onRefreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        state = LOADING;
        setOffset(-footerHeight);
        footer.onLoading();
        if (onLoadmoreListener != null) {
            onLoadmoreListener.onLoadmore(this);
        }
    }

    private void reset() {
        state = IDLE;
        setOffset(0);
        header.onPulling(false);
        footer.onPulling(false);
    }

    private void setOffset(int offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /**
     * The first child that is neither header nor footer.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /**
     * Starts a drag when the move passes the touch slop towards a side the content cannot scroll
     * to any more.
     */
    private boolean startDrag(float dy) {
        if (state != IDLE) {
            return false;
        }
        View content = getContent();
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            state = PULL_DOWN;
            downY += touchSlop;
            return true;
        }
        if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            state = PULL_UP;
            downY -= touchSlop;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) {
                    startDrag(ev.getY() - downY);
                }
                float pulled = (ev.getY() - downY) * DRAG_RATE;
                if (state == PULL_DOWN) {
                    setOffset((int) Math.max(0, pulled));
                    header.onPulling(offset >= headerHeight);
                } else if (state == PULL_UP) {
                    setOffset((int) Math.min(0, pulled));
                    footer.onPulling(-offset >= footerHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (state == PULL_DOWN) {
                    if (released && offset >= headerHeight) {
                        startRefresh();
                    } else {
                        reset();
                    }
                } else if (state == PULL_UP) {
                    if (released && -offset >= footerHeight) {
                        startLoadmore();
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Takes the size it is given (the layouts give it match_parent); the content fills it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int innerWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int exactWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        getContent().measure(exactWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        header.measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(exactWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        getContent().layout(left, top, right, bottom);
        // Header just above the content and footer just below it; the offset slides them in.
        header.layout(left, top - headerHeight, right, top);
        footer.layout(left, bottom, right, bottom + footerHeight);
    }
}
