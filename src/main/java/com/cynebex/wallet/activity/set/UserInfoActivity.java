/*
 * Shows the logged-in user's avatar, signed name and mobile number, read from XAppData.getUser().
 * init calls updateView to fill the views, so the same method can run again whenever the user data
 * changes.
 */
package com.cynebex.wallet.activity.set;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.db.table.User;
import com.lanrivan.core.widget.image.RoundImageView;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

/**
 * @description：UserInfoActivity
 */
public class UserInfoActivity extends XActivity {
    @BindView(R.id.avatarIv)
    RoundImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.mobileTv)
    TextView mobileTv;

    @Override
    public int create() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("个人资料");
    }

    @Override
    public void init() {
        super.init();
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // The user is read again on every updateView call, so the views reflect whatever XAppData
        // currently holds.
        User user = XAppData.getUser();
        // ic_default_avatar is passed along with the avatar URL as the fallback image.
        avatarIv.setImageUrl(user.getAvatar(), R.mipmap.ic_default_avatar);
        nameTv.setText(user.getSignedName());
        mobileTv.setText(user.getShowMobile());
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        data.getIntExtra(KEY_POSITION, 0);
    }
}
