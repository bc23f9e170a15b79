/*
 * Shows one shared loading indicator, a BaseProgress configured from static settings. Callers set
 * the size, indeterminate drawable, center image and background first. Each show dismisses any
 * current indicator and builds a fresh one from those settings, so a change takes effect only on
 * the next show. dismiss closes the indicator and drops the reference, and does nothing else when
 * none is shown.
 */
package com.lanrivan.core.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lanrivan.core.base.BaseProgress;
import com.lanrivan.core.util.ResourceUtil;

import xcow.core.R;

public class DialogProgress {
    private static BaseProgress progress = null;
    private static int drawableId;
    private static int centerImgId;
    private static int size;
    /**
     * Resolved once, when the class is first initialized; setBackground replaces it for later
     * shows.
     */
    private static Drawable backgroundDrawable = ResourceUtil.getDrawable(R.drawable.xcow_d_progress_bg);

    private static void init(Context mContext, boolean cancelable) {
        dismiss();
        if (progress == null) {
            progress = new BaseProgress(mContext);
            progress.setBackground(backgroundDrawable);
            progress.setCancelable(cancelable);
            progress.setCanceledOnTouchOutside(cancelable);

            // A zero in size, drawableId or centerImgId means unset, so that setting is not
            // applied.
            if (size != 0) {
                progress.setProgressBarSize(size);
            }

            if (drawableId != 0) {
                progress.setIndeterminateDrawable(ResourceUtil.getDrawable(drawableId));
            }
            if (centerImgId != 0) {
                progress.addImageView(centerImgId);
            }
        }
    }

    public static void setCenterImgId(int centerImgId) {
        DialogProgress.centerImgId = centerImgId;
    }

    public static void setSize(int size) {
        DialogProgress.size = size;
    }

    public static void setBackground(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    public static void setDrawableId(int drawableId) {
        DialogProgress.drawableId = drawableId;
    }

    /**
     * 显示  参数：上下文 ,是否可取消
     */
    public static void show(Context mContext, boolean cancelable) {
        init(mContext, cancelable);
        progress.show();
    }

    /**
     * 显示 可取消  参数：上下文
     */
    public static void show(Context mContext) {
        init(mContext, true);
        progress.show();
    }

    /**
     * 关闭
     */
    public static void dismiss() {
        if (progress != null) {
            progress.dismiss();
        }
        progress = null;
    }
}
