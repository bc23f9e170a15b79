/*
 * Shows a banner of three guide images and, when the jump button is pressed, opens the main or the
 * login screen and closes itself.
 */
package com.cynebex.wallet.activity.set;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.main.MainActivity;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.lanrivan.core.widget.banner.Banner;

public class GuideActivity extends XActivity {

    @BindView(R.id.banner)
    Banner banner;

    @Override
    public int create() {
        return R.layout.activity_guide;
    }

    @Override
    public void initBanner() {
        super.initBanner();
        banner.setHintPoint(android.R.color.transparent, android.R.color.transparent);
        banner.setPlayDelay(0);
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The images are local drawable resources, passed in the order they are shown.
        banner.showLocation(new int[]{R.mipmap.guide_bg_one, R.mipmap.guide_bg_two, R.mipmap.guide_bg_three});
    }

    @OnClick(R.id.jumpBtn)
    void onJumpAction() {
        // The stored login flag picks the next screen. finish removes the guide from the back
        // stack, so Back does not return to it.
        if (XAppData.getInstance().isLogin()) {
            goNext(MainActivity.class, null);
        } else {
            goNext(LoginActivity.class, null);
        }
        finish();
    }
}
