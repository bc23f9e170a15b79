/*
 * Startup screen that records the installed version code and then, after a half-second pause on a
 * background thread, opens the guide, the main or the login screen and finishes. init compares the
 * stored code with the current one before overwriting it. The pause runs on a one-thread executor
 * whose queue holds up to 1024 tasks. onDestroy shuts that executor down, which interrupts the
 * sleep, so no screen is opened once this activity is gone.
 */
package com.cynebex.wallet.activity.set;

import android.support.annotation.NonNull;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.main.MainActivity;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XAppData;
import com.lanrivan.core.util.DeviceUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LaunchActivity extends XActivity {

    private ExecutorService singleThreadPool;

    @Override
    public int create() {
        return R.layout.activity_launch;
    }

    @Override
    public void init() {
        super.init();
        int version = DeviceUtil.getVersionCode();
        // A stored code older than the installed one (0 before the first start) shows the guide.
        final boolean showGuide = XAppData.getInstance().getVersionCode() < version;
        // The new code is saved before the delay, so the guide is still counted as shown if this
        // screen is left early.
        XAppData.getInstance().setVersionCode(version);
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder();
        singleThreadPool = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024),
                namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // goNext and finish are called from the pool thread, not the UI thread.
                    Thread.sleep(500);
                    if (showGuide) {
                        // Its jump button then opens the main or the login screen.
                        goNext(GuideActivity.class, null);
                    } else if (XAppData.getInstance().isLogin()) {
                        goNext(MainActivity.class, null);
                    } else {
                        goNext(LoginActivity.class, null);
                    }
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates plain threads with default names.
     */
    private class ThreadFactoryBuilder implements ThreadFactory {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onDestroy that runs before init has created the executor.
        if (singleThreadPool != null && !singleThreadPool.isShutdown()) {
            singleThreadPool.shutdownNow();
        }
        super.onDestroy();
    }
}
