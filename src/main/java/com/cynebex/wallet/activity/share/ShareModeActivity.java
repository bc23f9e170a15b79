/*
 * Shows a full-width sheet docked at the bottom of the window, listing share platforms through
 * ShareModeAdapter. Tapping a row shares the invite link received from ShareActivity's KEY_URL
 * extra as a web card with a fixed title, the launcher icon and a description. The Umeng share SDK
 * is fed this activity's saved state and activity results and is released on destroy. Any share
 * outcome closes the sheet.
 */
package com.cynebex.wallet.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.DeviceUtil;
import com.lanrivan.core.util.ToastUtil;

public class ShareModeActivity extends XActivity {


    @Override
    public int create() {
        return R.layout.activity_share_mode;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Umeng keeps its own share state across recreation, so it needs the saved-state bundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SDK's hold on this activity once the sheet is gone.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Platform login and share screens report back through activity results, which the SDK
        // must receive to fire shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        super.initView();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity plus a width equal to the screen's pixel width makes the window read as a
        // bottom sheet. The width only takes effect once setAttributes applies lp.
        window.setGravity(Gravity.BOTTOM);
        lp.width = DeviceUtil.getWidthPixels(this);
        window.setAttributes(lp);
        // Empty title so no text shows above the list.
        setTitle("");
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        setAdapter(new ShareModeAdapter(this));
        setOnItemClickListener(new IClick() {
            @Override
            public void onClick(View view, Object data, int position) {
                onShareAction(position);
            }
        });
    }

    /**
     * Positions 0 to 3 pick WeChat chat, WeChat Moments, QQ and Sina Weibo in that order, so the
     * adapter's rows must follow the same order. Any other position leaves no platform set before
     * share() is called.
     */
    private void onShareAction(int position) {
        ShareAction shareAction = new ShareAction(this);
        shareAction.setCallback(shareListener);
        switch (position) {
            case 0:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
            case 3:
                shareAction.setPlatform(SHARE_MEDIA.SINA);
                break;
        }
        // The URL comes from ShareActivity's KEY_URL extra.
        UMWeb web = new UMWeb(getIntent().getStringExtra(KEY_URL));
        web.setTitle("您的好友邀请您注册万丰钱包");//标题
        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));  //缩略图
        web.setDescription("分享就赚钱，人脉变钱脉；\n让您的手机秒变POS机！");//描述
        shareAction.withMedia(web);
        shareAction.share();
    }

    /**
     * Result, error and cancel all finish the sheet. Only a result shows a success toast, and an
     * error is not reported to the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            finish();
        }
    };

    /**
     * Closes the sheet without sharing. It takes a View so it can act as a click handler.
     */
    public void onExitAction(View view) {
        finish();
    }


}
