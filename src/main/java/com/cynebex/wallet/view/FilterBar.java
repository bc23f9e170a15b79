/*
 * Draws a three-part filter strip whose left, center and right labels each open a FilterListPopup
 * over their own string array. Picking an item updates that label and reports to one IClick
 * listener, with the column as data (0 left, 1 center, 2 right) and the item index as position.
 * The right column starts with three built-in labels, and its items from index 2 on leave the
 * label unchanged so the host can react. setCustomTime swaps the right label for a start–end range
 * until setRightPosition hides it again.
 */
package com.cynebex.wallet.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.popup.FilterListPopup;
import com.lanrivan.core.interfaces.IClick;

public class FilterBar extends LinearLayout {
    @BindView(R.id.leftLayout)
    LinearLayout leftLayout;
    @BindView(R.id.centerLayout)
    LinearLayout centerLayout;
    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;
    @BindView(R.id.leftTv)
    TextView leftTv;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.timeLayout)
    LinearLayout timeLayout;
    /**
     * Replaced by a new popup on every click; only the most recent one is kept.
     */
    private FilterListPopup popup;
    private IClick<Integer> onItemClickListener;
    private String[] leftArray, centerArray;
    /**
     * Default right-column items, kept when setRightArray receives null.
     */
    private String[] rightArray = new String[]{
            "今天", "本月", "高级查询"
    };


    public FilterBar(Context context) {
        this(context, null);
    }

    public FilterBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.filter_bar, this);
        ButterKnife.bind(this);
        // Must follow bind, since it writes to rightTv and timeLayout; it shows the first default
        // item and hides the time range.
        setRightPosition(0);
    }


    @OnClick(R.id.leftLayout)
    void onLeftClick() {
        // With no left array set, clicking does nothing.
        if (leftArray != null) {
            popup = new FilterListPopup(getContext(), this.leftArray);
            popup.setOnItemClickListener(new IClick<String>() {
                @Override
                public void onClick(View view, String data, int position) {
                    setLeftPosition(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(view, 0, position);
                    }
                }
            });
            popup.show(this);
        }
    }

    @OnClick(R.id.centerLayout)
    void onCenterClick() {
        if (centerArray != null) {
            popup = new FilterListPopup(getContext(), this.centerArray);
            popup.setOnItemClickListener(new IClick<String>() {
                @Override
                public void onClick(View view, String data, int position) {
                    setCenterPosition(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(view, 1, position);
                    }
                }
            });
            popup.show(this);
        }
    }

    @OnClick(R.id.rightLayout)
    void onRightClick() {
        if (rightArray != null) {
            popup = new FilterListPopup(getContext(), this.rightArray);
            popup.setOnItemClickListener(new IClick<String>() {
                @Override
                public void onClick(View view, String data, int position) {
                    // Indexes 0 and 1 become the label; index 2 (the third default item) only
                    // reaches the listener, leaving the label as is.
                    if (position < 2) {
                        setRightPosition(position);
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(view, 2, position);
                    }
                }
            });
            popup.show(this);
        }
    }


    public void setArray(String[] leftArray, String[] centerArray, String[] rightArray) {
        setLeftArray(leftArray);
        setCenterArray(centerArray);
        setRightArray(rightArray);
    }

    public void setArray(String[] leftArray, String[] centerArray) {
        setArray(leftArray, centerArray, null);
    }

    /**
     * Resets the label to item 0, so a non-null empty array throws ArrayIndexOutOfBoundsException;
     * null keeps the old label text but disables the popup.
     */
    public void setLeftArray(String[] leftArray) {
        this.leftArray = leftArray;
        setLeftPosition(0);
    }

    public void setCenterArray(String[] centerArray) {
        this.centerArray = centerArray;
        setCenterPosition(0);
    }

    public void setRightArray(String[] rightArray) {
        // Null is ignored, so the previous right items and label remain.
        if (rightArray != null) {
            this.rightArray = rightArray;
            setRightPosition(0);
        }
    }

    /**
     * Position must lie within the array; no bounds check is made.
     */
    public void setLeftPosition(int position) {
        if (leftArray != null) {
            leftTv.setText(leftArray[position]);
        }
    }

    public void setCenterPosition(int position) {
        if (centerArray != null) {
            centerTv.setText(centerArray[position]);
        }
    }

    /**
     * Choosing a plain right item also hides any custom time range shown by setCustomTime.
     */
    public void setRightPosition(int position) {
        if (rightArray != null) {
            rightTv.setText(rightArray[position]);
            timeLayout.setVisibility(GONE);
        }
    }

    /**
     * Expects at least two entries, times[0] as start and times[1] as end; the right label becomes
     * 至, shown between them.
     */
    public void setCustomTime(String[] times) {
        timeLayout.setVisibility(VISIBLE);
        startTimeTv.setText(times[0]);
        endTimeTv.setText(times[1]);
        rightTv.setText("至");
    }

    public void setOnItemClickListener(IClick<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
