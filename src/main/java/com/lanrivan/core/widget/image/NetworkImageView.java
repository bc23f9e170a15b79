package com.lanrivan.core.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import me.evdanor.sketch.SketchImageView;

/**
 * Image view for images named by URL (http, or a local path), on top of SketchImageView, which
 * loads them off the main thread.
 */
public class NetworkImageView extends SketchImageView {

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses the loading and error images already in the options.
     */
    public void setImageUrl(String imgUrl) {
        displayImage(imgUrl);
    }

    /**
     * The default image shows while loading and stays when the load fails or the URL is empty, so
     * an empty URL just shows it.
     */
    public void setImageUrl(String imgUrl, int defaultImg) {
        getOptions().setLoadingImage(defaultImg);
        getOptions().setErrorImage(defaultImg);
        displayImage(imgUrl);
    }
}
