/*
 * Shows one view per adapter item in a flipper that slides each new child in from the bottom and
 * the old one out the top, advancing every three seconds. setAdapter registers a data observer on
 * the adapter and builds all children at once. Each later data change drops every child and
 * rebuilds them through the same path. Each child gets a click handler that reports its item and
 * index to the listener set with setOnItemListener.
 */
package com.lanrivan.core.widget.flipper;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

import com.lanrivan.core.interfaces.IClick;

import xcow.core.R;

public class FlipperLayout extends ViewFlipper {

    /**
     * Kept so the observer can be unregistered from the previous adapter when setAdapter is called
     * again.
     */
    private DataSetObserver dataSetObserver;

    private BaseAdapter adapter;

    private IClick onItemListener;


    public FlipperLayout(Context context) {
        this(context, null);
    }

    public FlipperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //从下方进入
        Animation rInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.flipper_bottom_in);

        //从上方退出
        Animation rOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.flipper_top_out);

        //设置view切换时的进入和退出动画
        this.setInAnimation(rInAnim);
        this.setOutAnimation(rOutAnim);

        //自动播放
        this.setFlipInterval(3000);
        this.setAutoStart(true);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            dataSetObserver = new AdapterDataSetObserver();
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Children are always cleared here, so passing a null adapter leaves the flipper empty.
        removeAllViews();
        updateLayout();
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public View getItemView(int position) {
        int size = getChildCount();
        // Returns null when there are no children; otherwise getChildAt also gives null for a
        // position outside the child range.
        return size > 0 ? getChildAt(position) : null;
    }

    /**
     * The data and position are fixed when the child is built, so a click reports the values from
     * the last rebuild. The listener field is read at click time, so it may be set after the
     * children exist.
     */
    private void obtainView(View view, final Object data, final int position) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener!=null) {
                    onItemListener.onClick(v, data, position);
                }
            }
        });
        addView(view);
    }

    public void setOnItemListener(IClick onItemListener) {
        this.onItemListener = onItemListener;
    }

    private void updateLayout() {
        if (adapter != null) {
            // Passes null as the convert view, so the adapter must create a fresh view for every
            // item on every rebuild.
            for (int i = 0; i < adapter.getCount(); i++) {
                obtainView(adapter.getView(i, null, this), adapter.getItem(i), i);
            }
        }
    }


    /**
     * Only onChanged rebuilds the children; onInvalidated leaves the current children in place.
     */
    class AdapterDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            removeAllViews();
            updateLayout();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

}
