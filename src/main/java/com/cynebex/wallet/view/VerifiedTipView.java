/*
 * Displays a prompt to complete identity verification, with a button that opens
 * VerifiedIDCardActivity. It is visible only while XAppData reports the user as not authenticated.
 */
package com.cynebex.wallet.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.verified.VerifiedIDCardActivity;
import com.cynebex.wallet.app.XAppData;

public class VerifiedTipView extends LinearLayout {
    @BindView(R.id.verifiedStatusTv)
    TextView verifiedStatusTv;

    public VerifiedTipView(Context context) {
        this(context, null);
    }

    public VerifiedTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifiedTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_verified_tip, this);
        ButterKnife.bind(this);
    }

    /**
     * Tapping the button launches the ID-card step regardless of current status; updateStatus
     * alone controls whether the view is visible.
     */
    @OnClick(R.id.verifiedBtn)
    void onVerifiedClick() {
        Intent intent = new Intent(getContext(), VerifiedIDCardActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Visibility is not tracked automatically; the host must call this again after the auth state
     * changes.
     */
    public void updateStatus() {
        boolean isVerified = XAppData.isAuth();
        setVisibility(isVerified ? GONE : VISIBLE);
    }
}
