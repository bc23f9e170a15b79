/*
 * Fragment built on the web layout that, on a pull to refresh, runs the base refresh handling
 * first and then reloads its content.
 */
package com.cynebex.wallet.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XFragment;

public class WebFrag extends XFragment {
    @Override
    public int create() {
        return R.layout.frag_web;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        reload();
    }
}
