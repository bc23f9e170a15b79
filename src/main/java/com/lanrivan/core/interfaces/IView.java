package com.lanrivan.core.interfaces;

import android.app.Activity;
import android.view.View;

import com.lanrivan.core.widget.toolbar.ToolbarUI;

/**
 * The screen's build sequence (layout, extras, toolbar, banner, views), its redraw hook and the
 * soft keyboard.
 */
public interface IView {

    /**
     * @return the layout resource the screen is built from
     */
    int create();

    Activity self();

    void initData();

    void init();

    void initToolbar(ToolbarUI toolbar);

    ToolbarUI getToolbar();

    void initBanner();

    void initView();

    void initCustomView();

    void updateView();

    void hideSoftInput();

    void showSoftInput(View v);
}
