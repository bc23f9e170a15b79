/*
 * A compound view for one side of the card. It inflates a layout with a hint area (photoLayout)
 * over a NetworkImageView. It shows a placeholder image until setImage gets a file path, then
 * shows that photo and hides the hint area.
 */
package com.cynebex.wallet.activity.verified;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.lanrivan.core.widget.image.NetworkImageView;

import me.evdanor.sketch.request.DisplayOptions;

/**
 * 拍照控件
 */
public class VerifiedPhotoView extends FrameLayout {
    @BindView(R.id.photoLayout)
    LinearLayout photoLayout;
    @BindView(R.id.imageView)
    NetworkImageView imageView;
    @BindView(R.id.hintTv)
    TextView hintTv;

    public VerifiedPhotoView(Context context) {
        this(context, null);
    }

    public VerifiedPhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifiedPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_verified_photo, this);
        ButterKnife.bind(this);
    }

    public void setOnTakePhotoClick(OnClickListener listener) {
        // Both areas get the listener, so a tap on either the hint or a photo already shown starts
        // a new photo.
        photoLayout.setOnClickListener(listener);
        imageView.setOnClickListener(listener);
    }

    public void setOnResetTakePhotoClick(OnClickListener listener) {
        // Replaces only the image's listener; photoLayout keeps whatever setOnTakePhotoClick gave
        // it.
        imageView.setOnClickListener(listener);
    }

    public void setHint(String hint) {
        hintTv.setText(hint);
    }

    public void setImage(String filePath) {
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        DisplayOptions options = imageView.getOptions();
        // With the memory cache off, each call reads the file again. Each side keeps one fixed
        // path, so a retake saved to that same path is shown from the new file.
        options.setCacheInMemoryDisabled(true);
        imageView.setOptions(options);
        imageView.displayImage(filePath);

        // Nothing here shows the hint area again, not even setDefaultImg.
        photoLayout.setVisibility(View.GONE);
    }

    public void setDefaultImg(int defaultImg) {
        // The placeholder is stretched to fill the view, while setImage switches to CENTER for the
        // photo.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.displayResourceImage(defaultImg);
    }
}
