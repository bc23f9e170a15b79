/*
 * Holds one Toolbar reference, fixed at construction, and forwards each IToolbar call to it
 * unchanged after checking it for null. No state is kept here, so whatever is set while the
 * reference is null is dropped, not replayed later.
 */
package com.lanrivan.core.widget.toolbar;

import android.support.annotation.ColorInt;
import android.support.annotation.StyleRes;
import android.view.View;

import com.lanrivan.core.interfaces.IClick;

/**
 * Null-safe wrapper of the Toolbar view: built with null (a page without a toolbar), every call
 * does nothing, so pages may set titles and menus without checking.
 */
public class ToolbarUI implements IToolbar {
    /**
     * Assigned only in the constructor and never replaced.
     */
    private Toolbar toolbar;

    /**
     * Null is accepted and turns every forwarding method into a no-op.
     */
    public ToolbarUI(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * The wrapped view, or null when there is none.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setOnMenuClickListener(IClick<String> menuClickListener) {
        // The listener is held by the Toolbar, not here; with no toolbar it is simply discarded.
        if (toolbar != null) toolbar.setOnMenuClickListener(menuClickListener);
    }

    @Override
    public void addMenu(int iconId) {
        // Each call is forwarded, so calling twice asks the Toolbar for two menus.
        if (toolbar != null) toolbar.addMenu(iconId);
    }

    @Override
    public void addMenu(String text) {
        if (toolbar != null) toolbar.addMenu(text);
    }

    @Override
    public void setMenu(int position, int icon) {
        // The position is passed on unchecked; any range handling is the Toolbar's.
        if (toolbar != null) toolbar.setMenu(position, icon);
    }

    @Override
    public void setMenu(int position, String text) {
        if (toolbar != null) toolbar.setMenu(position, text);
    }

    @Override
    public void setNavigationVisible(boolean visible) {
        if (toolbar != null) toolbar.setNavigationVisible(visible);
    }

    @Override
    public void setNavigationIcon(int resId) {
        if (toolbar != null) toolbar.setNavigationIcon(resId);
    }

    @Override
    public void setNavigationText(CharSequence title) {
        // The CharSequence and resource-id overloads forward to the matching Toolbar overloads.
        if (toolbar != null) toolbar.setNavigationText(title);
    }

    @Override
    public void setNavigationText(int resid) {
        if (toolbar != null) toolbar.setNavigationText(resid);
    }

    @Override
    public void setNavigationTextSize(float size) {
        if (toolbar != null) toolbar.setNavigationTextSize(size);
    }

    @Override
    public void setNavigationTextColor(int color) {
        if (toolbar != null) toolbar.setNavigationTextColor(color);
    }

    @Override
    public void setNavigationClickListener(View.OnClickListener listener) {
        if (toolbar != null) toolbar.setNavigationClickListener(listener);
    }

    @Override
    public void setTitleTextAppearance(@StyleRes int resId) {
        // Expects a style resource id, as the annotation marks.
        if (toolbar != null) toolbar.setTitleTextAppearance(resId);
    }

    @Override
    public void setSubtitleTextAppearance(@StyleRes int resId) {
        if (toolbar != null) toolbar.setSubtitleTextAppearance(resId);
    }

    @Override
    public void setTitleTextColor(@ColorInt int color) {
        // Takes an ARGB colour value, not a colour resource id.
        if (toolbar != null) toolbar.setTitleTextColor(color);
    }

    @Override
    public void setSubtitleTextColor(@ColorInt int color) {
        if (toolbar != null) toolbar.setSubtitleTextColor(color);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (toolbar != null) toolbar.setTitle(title);
    }

    @Override
    public void setTitle(int resid) {
        if (toolbar != null) toolbar.setTitle(resid);
    }

    @Override
    public void setSubtitle(CharSequence title) {
        if (toolbar != null) toolbar.setSubtitle(title);
    }

    @Override
    public void setSubtitle(int resid) {
        if (toolbar != null) toolbar.setSubtitle(resid);
    }

    @Override
    public void setSubtitleTextSize(float size) {
        if (toolbar != null) toolbar.setSubtitleTextSize(size);
    }

    @Override
    public void setTitleTextSize(float size) {
        if (toolbar != null) toolbar.setTitleTextSize(size);
    }

    @Override
    public void setOnTitleClickListener(View.OnClickListener listener) {
        // With no toolbar the listener is never attached, so title clicks have no effect.
        if (toolbar != null) toolbar.setOnTitleClickListener(listener);
    }

    @Override
    public void setCustomTitleView(View titleView) {
        // The view is handed to the Toolbar as it is; without a toolbar it is never attached to
        // any parent.
        if (toolbar != null) toolbar.setCustomTitleView(titleView);
    }

    @Override
    public void setDividerColor(int colorResId) {
        // Passed on unchanged; unlike the title and subtitle colour setters, this parameter is
        // named as a colour resource id.
        if (toolbar != null) toolbar.setDividerColor(colorResId);
    }

    @Override
    public void setDividerHeight(int dividerHeight) {
        // The height's unit is whatever the Toolbar expects; nothing is converted here.
        if (toolbar != null) toolbar.setDividerHeight(dividerHeight);
    }
}
