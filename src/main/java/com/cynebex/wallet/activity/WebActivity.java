/*
 * Screen built on the web layout resource that keeps the base toolbar setup but hides the toolbar
 * divider by setting its height to zero.
 */
package com.cynebex.wallet.activity;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

public class WebActivity extends XActivity {

    @Override
    public int create() {
        return R.layout.activity_web;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setDividerHeight(0);
    }
}
