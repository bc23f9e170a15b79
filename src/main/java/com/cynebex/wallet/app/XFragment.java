package com.cynebex.wallet.app;

import com.cynebex.wallet.R;
import com.lanrivan.core.base.BaseFragment;
import com.lanrivan.core.widget.toolbar.Toolbar;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

/**
 * Base of the app's fragments: like XActivity, wraps the root view's toolbar (id toolbar, may be
 * absent) in a ToolbarUI and hands it to initToolbar, which nothing else calls.
 */
public abstract class XFragment extends BaseFragment {

    @Override
    public void init() {
        initToolbar(new ToolbarUI((Toolbar) getRootView().findViewById(R.id.toolbar)));
        super.init();
    }
}
