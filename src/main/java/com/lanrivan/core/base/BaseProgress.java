/*
 * Progress dialog whose content comes from a layout that holds a progress bar and a linear
 * container. Every constructor ends in init, which inflates the layout, keeps references to those
 * views, centres the window and sets the layout as content. The public setters can then change the
 * background, the spinner drawable and the spinner size, or append images to the container.
 */
package com.lanrivan.core.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import xcow.core.R;

public class BaseProgress extends Dialog {

    private ProgressBar progressBar;
    private LinearLayout ll_dialog_container;
    private View progressView;

    public BaseProgress(Context context) {
        // Without an explicit theme the BaseProgress style is used.
        super(context, R.style.BaseProgress);
        init();
    }

    public BaseProgress(Context context, int themeResId) {
        super(context,themeResId);
        init();
    }


    protected BaseProgress(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init(){
        progressView = View.inflate(getContext(), R.layout.xcow_view_progress, null);
        progressBar = (ProgressBar) progressView.findViewById(R.id.progressBar);
        ll_dialog_container = (LinearLayout) progressView.findViewById(R.id.ll_dialog_container);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER; // 设置对话框置中显示
        setContentView(progressView);
    }

    public void setBackground(Drawable drawable){
        progressView.setBackground(drawable);
    }

    public void setIndeterminateDrawable(Drawable drawable){
        progressBar.setIndeterminateDrawable(drawable);
    }

    public void addImageView(int resId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        // Each call appends another image; none are ever removed.
        ll_dialog_container.addView(imageView);
    }

    public void setProgressBarSize(int size){
        // The size is in pixels. RelativeLayout parameters replace the bar's previous layout
        // parameters, which assumes its parent in the layout is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        progressBar.setLayoutParams(layoutParams);
    }


}
