/*
 * Shows one notice as a single scrolling line, or hides itself when given no notice.
 */
package com.cynebex.wallet.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.cynebex.wallet.bean.NoticeBean;
import com.lanrivan.core.util.TimeUtil;

public class NoticeTipView extends LinearLayout {
    @BindView(R.id.contentTv)
    TextView contentTv;

    public NoticeTipView(Context context) {
        this(context, null);
    }

    public NoticeTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_notice_tip, this);
        ButterKnife.bind(this);
    }

    public void updateView(NoticeBean noticeBean) {
        // A null notice hides the view, so callers can pass the latest notice directly.
        if (noticeBean == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Builds the date, then appends each non-empty part after a full-width comma. For
            // example, a notice with title "Fee" and empty content yields the date followed by
            // "，Fee".
            String text = TimeUtil.getYYYYMMdd(noticeBean.getCreateTime());
            String title = noticeBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                text += "，" + title;
            }
            String content = noticeBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                text += "，" + content;
            }

            contentTv.setText(text);
            // Marquee scrolling runs only on a single-line TextView that is selected or focused,
            // which these calls arrange.
            contentTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            contentTv.setSingleLine(true);
            contentTv.setSelected(true);
            contentTv.setFocusable(true);
            contentTv.setFocusableInTouchMode(true);
        }
    }
}
