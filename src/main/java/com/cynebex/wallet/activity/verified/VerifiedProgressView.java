/*
 * Shows the verification flow as three stages: ID card, self photo and bank card. setProgress
 * passes its value to the progress bar, then marks every stage up to that number green (tick image
 * and label colour) and the rest gray. For example, 1 turns the ID-card and self-photo stages
 * green and the bank-card stage gray.
 */
package com.cynebex.wallet.activity.verified;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.lanrivan.core.util.DeviceUtil;

/**
 * 进度View控件
 */
public class VerifiedProgressView extends LinearLayout {
    @BindView(R.id.progressLayout)
    FrameLayout progressLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.idCardIv)
    ImageView idCardIv;
    @BindView(R.id.selfPhotoIv)
    ImageView selfPhotoIv;
    @BindView(R.id.bankCardIv)
    ImageView bankCardIv;

    @BindView(R.id.idCardTv)
    TextView idCardTv;
    @BindView(R.id.selfPhotoTv)
    TextView selfPhotoTv;
    @BindView(R.id.bankCardTv)
    TextView bankCardTv;

    public VerifiedProgressView(Context context) {
        this(context, null);
    }

    public VerifiedProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifiedProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_verified_progress, this);
        ButterKnife.bind(this);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Width is two thirds of the screen width plus 50 pixels, with integer division. For
        // example, a 1080-pixel screen gives 720 + 50 = 770.
        params.width = DeviceUtil.getWidthPixels(getContext()) * 2 / 3 + 50;
        progressLayout.setLayoutParams(params);
    }

    public void setProgress(int progress) {
        // The bar gets the raw value, while the switch below only recolours the stage markers.
        progressBar.setProgress(progress);

        switch (progress) {
            case 0:
                setImageGreen(idCardIv);
                setImageGray(selfPhotoIv);
                setImageGray(bankCardIv);
                setTextGreen(idCardTv);
                setTextGray(selfPhotoTv);
                setTextGray(bankCardTv);
                break;
            case 1:
                setImageGreen(idCardIv);
                setImageGreen(selfPhotoIv);
                setImageGray(bankCardIv);
                setTextGreen(idCardTv);
                setTextGreen(selfPhotoTv);
                setTextGray(bankCardTv);
                break;
            case 2:
                setImageGreen(idCardIv);
                setImageGreen(selfPhotoIv);
                setImageGreen(bankCardIv);
                setTextGreen(idCardTv);
                setTextGreen(selfPhotoTv);
                setTextGreen(bankCardTv);
                break;
            // Any value outside 0 to 2, such as -1 or 3, turns every stage gray, even though the
            // bar has already been given that value.
            default:
                setImageGray(idCardIv);
                setImageGray(selfPhotoIv);
                setImageGray(bankCardIv);
                setTextGray(idCardTv);
                setTextGray(selfPhotoTv);
                setTextGray(bankCardTv);
                break;
        }
    }

    private void setImageGreen(ImageView view) {
        view.setImageResource(R.mipmap.ic_verified_tick_green);
    }

    private void setImageGray(ImageView view) {
        view.setImageResource(R.mipmap.ic_verified_tick_gray);
    }

    private void setTextGreen(TextView view) {
        // The colour string is parsed again on every call; setTextGray does the same with its own
        // colour.
        view.setTextColor(Color.parseColor("#77B439"));
    }

    private void setTextGray(TextView view) {
        view.setTextColor(Color.parseColor("#7C7A7C"));
    }
}
