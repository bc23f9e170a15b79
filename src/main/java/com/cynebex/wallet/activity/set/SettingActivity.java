/*
 * Settings screen that opens the about and modify-password screens and logs the user out. Logout
 * calls XAppData.setLogout, posts a LogoutEvent(true) on the default EventBus and finishes. The
 * activity subscribes to EventBus from onCreate until onDestroy, so a LogoutEvent posted from
 * anywhere in the app also closes it.
 */
package com.cynebex.wallet.activity.set;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.view.AccentButton;
import com.lanrivan.core.eventbus.LogoutEvent;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description：设置
 */
public class SettingActivity extends XActivity {
    @BindView(R.id.logoutBtn)
    AccentButton logoutBtn;

    @Override
    public int create() {
        return R.layout.activity_setting;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("设置");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be paired with the unregister in onDestroy; otherwise the bus would
        // keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        // Finishes on any LogoutEvent, whatever flag the event carries.
        finish();
    }

    @OnClick(R.id.aboutBtn)
    void onAboutClick() {
        goNext(AboutActivity.class, null);
    }

    @OnClick(R.id.modifyBtn)
    void onModifyClick() {
        goNext(ModifyPasswordActivity.class, null);
    }

    @OnClick(R.id.logoutBtn)
    void onLogoutClick() {
        XAppData.getInstance().setLogout();
        // This screen is itself subscribed, so the post also reaches onLogoutEvent here before the
        // explicit finish below.
        EventBus.getDefault().post(new LogoutEvent(true));
        finish();
    }
}
