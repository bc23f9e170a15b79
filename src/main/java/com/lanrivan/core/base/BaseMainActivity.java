/*
 * Base main screen built around a bottom tab bar. Subclasses supply the tab text and icon
 * resources and the fragments, and initView hands them to BottomBar together with the support
 * fragment manager. The activity is registered on the default EventBus from onCreate to onDestroy;
 * while registered, BottomTipsEvent shows or hides a tab's tip and BottomChangeEvent switches
 * tabs. Back uses a two-press exit: the first press sets a flag and shows a toast, and a delayed
 * handler message clears the flag after 2 seconds. A second press within that window finishes the
 * activity and ends the process.
 */
package com.lanrivan.core.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.lanrivan.core.eventbus.BottomChangeEvent;
import com.lanrivan.core.eventbus.BottomTipsEvent;
import com.lanrivan.core.util.ToastUtil;
import com.lanrivan.core.widget.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xcow.core.R;

public abstract class BaseMainActivity extends BaseActivity {

    private BottomBar bottomBar;

    public abstract int getTextsId();

    public abstract int getIconsId();

    public abstract Fragment[] getFrags();

    @Override
    public int create() {
        return R.layout.xcow_activity_main;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        // bottomBar is assigned only here; the event handlers, setCurrentTab and setCenterBtn use
        // it without a null check, so they need initView to have run first.
        bottomBar.setup(getSupportFragmentManager(), getTextsId(), getIconsId(), getFrags());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // The back key skips super.onKeyDown and reports the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回按钮的时候调用该方法
            exit();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Subscribe
    public void onTipsEvent(BottomTipsEvent event) {
        // A count above zero shows the tip for that position; zero or less hides it.
        bottomBar.setTips(event.position,event.count > 0);
    }

    @Subscribe
    public void onChangeEvent(BottomChangeEvent event) {
        // The tab is only set when it differs from the current one, so the same tab is not
        // selected again.
        if(bottomBar.getCurrentTab() != event.position){
            bottomBar.setCurrentTab(event.position);
        }
    }

    protected void setOnBottomClick(final BottomBar.OnBottomClick onBottomClick){
        // Ignored when called before initView has created the bar.
        if(bottomBar != null){
            bottomBar.setOnBottomClick(onBottomClick);
        }
    }


    //退出
    private boolean isExit;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity; any message it gets resets the exit flag.
     */
    Handler mHandler = new Handler() {   //2秒后恢复
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setExit(false);
        }
    };

    public void exit(){
        if (!isExit) {
            setExit(true);  //记录下一 ， 并提示
            ToastUtil.show("再按一次退出程序");

            mHandler.sendEmptyMessageDelayed(0, 2000);  //2秒后
        } else {
            finish();
            // After finishing, the whole process is ended with exit code 0.
            System.exit(0);
        }
    }

    public void setExit(boolean isExit) {
        this.isExit = isExit;
    }

    /**
     * Empty and without a call to super, so no view or fragment state is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void setCurrentTab(int pos) {
        bottomBar.setCurrentTab(pos);
    }

    public void setCenterBtn(int resId, View.OnClickListener l) {
        bottomBar.setCenterBtn(resId, l);
    }

    public void setCenterBtn(int resId, int paddingBottom, View.OnClickListener l) {
        bottomBar.setCenterBtn(resId, paddingBottom, l);
    }

}
