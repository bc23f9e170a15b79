package com.cynebex.wallet.app;

import com.cynebex.wallet.R;
import com.lanrivan.core.base.BaseActivity;
import com.lanrivan.core.widget.toolbar.Toolbar;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

/**
 * Base of the app's screens. BaseActivity never calls initToolbar, so this does it: the layout's
 * toolbar (id toolbar, absent on sheets and the splash) is wrapped in a ToolbarUI and handed to
 * initToolbar, where each screen sets its title and menus.
 */
public abstract class XActivity extends BaseActivity {

    @Override
    public void init() {
        // Runs after initData, so initToolbar may already read the door and the intent extras.
        initToolbar(new ToolbarUI((Toolbar) findViewById(R.id.toolbar)));
        super.init();
    }
}
