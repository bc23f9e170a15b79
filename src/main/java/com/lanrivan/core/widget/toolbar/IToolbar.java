/*
 * Declares the operations of a title bar with a back area on the left, a title and subtitle in the
 * middle, a row of menu items on the right and a divider line; Toolbar implements it.
 */
package com.lanrivan.core.widget.toolbar;

import android.support.annotation.ColorInt;
import android.support.annotation.StyleRes;
import android.view.View;

import com.lanrivan.core.interfaces.IClick;

public interface IToolbar {

    /**
     * Toolbar passes this listener the tapped menu's text (null for icon menus) and its index in
     * the menu row at the moment of the click.
     */
    void setOnMenuClickListener(IClick<String> menuClickListener);
    void addMenu(int iconId);
    void addMenu(String text);
    void setMenu(int position, int icon);
    void setMenu(int position, String text);

    /**
     * 左边返回区域是否可见
     */
    void setNavigationVisible(boolean visible);

    /**
     * 设置左边返回按钮图标
     */
    void setNavigationIcon(int resId);

    void setNavigationText(CharSequence title);

    void setNavigationText(int resid);

    void setNavigationTextSize(float size);

    void setNavigationTextColor(int color);

    void setNavigationClickListener(View.OnClickListener listener);

    void setTitleTextAppearance(@StyleRes int resId);

    void setSubtitleTextAppearance(@StyleRes int resId);

    void setTitleTextColor(@ColorInt int color);

    void setSubtitleTextColor(@ColorInt int color);

    void setTitle(CharSequence title);

    void setTitle(int resid);

    void setSubtitle(CharSequence title);

    void setSubtitle(int resid);

    void setSubtitleTextSize(float size);

    void setTitleTextSize(float size);

    void setOnTitleClickListener(View.OnClickListener listener);

    void setCustomTitleView(View titleView);

    /**
     * Toolbar applies this value as a background resource, so it must be a color resource ID, not
     * a color value.
     */
    void setDividerColor(int colorResId);

    void setDividerHeight(int dividerHeight);
}
