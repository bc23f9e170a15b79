/*
 * Shows the About screen with a toolbar title and the app's version name in `versionCodeTv`.
 */
package com.cynebex.wallet.activity.set;

import android.widget.TextView;

import butterknife.BindView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.lanrivan.core.util.DeviceUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

/**
 * @ClassName AboutActivity
 * @Description 关于我们
 */
public class AboutActivity extends XActivity {

    @BindView(R.id.versionCodeTv)
    TextView versionCodeTv;

    @Override
    public int create() {
        return R.layout.activity_about;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("关于我们");
    }

    @Override
    public void initView() {
        super.initView();
        // Prefixes the version name from `DeviceUtil` with the label and a space.
        versionCodeTv.setText("版本号 " + DeviceUtil.getVersionName());
    }
}
