/*
 * Loads an image from a URL into a circular crop with an optional border. It sets a circle shaper,
 * built from the stored stroke color and width, on the display options before handing the URL to
 * the parent class.
 */
package com.lanrivan.core.widget.image;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.evdanor.sketch.SketchImageView;
import me.evdanor.sketch.request.DisplayOptions;
import me.evdanor.sketch.shaper.CircleImageShaper;

/**
 * @description:圆形头像显示类
 */
public class RoundImageView extends NetworkImageView {

    /**
     * The stroke defaults to white with zero width. The setters only take effect on the next
     * setImageUrl call, because the shaper is built there from these fields.
     */
    private int strokeColor = Color.WHITE;
    private int strokeWidth = 0;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String imgUrl) {
        DisplayOptions options = getOptions();
        CircleImageShaper imageShaper = new CircleImageShaper().setStroke(strokeColor, strokeWidth);
        options.setImageShaper(imageShaper);
        setOptions(options);

        setImageShape(SketchImageView.ImageShape.CIRCLE);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        super.setImageUrl(imgUrl);
    }

    /**
     * Uses the same drawable for both the loading and the error placeholder, and keeps memory
     * caching enabled.
     */
    public void setImageUrl(String imgUrl, int defaultImg) {
        DisplayOptions options = getOptions();
        CircleImageShaper imageShaper = new CircleImageShaper().setStroke(strokeColor, strokeWidth);
        options.setImageShaper(imageShaper);
        options.setLoadingImage(defaultImg);
        options.setErrorImage(defaultImg);
        options.setCacheInMemoryDisabled(false);
        setOptions(options);

        setImageShape(SketchImageView.ImageShape.CIRCLE);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        super.setImageUrl(imgUrl, defaultImg);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
