package com.cynebex.wallet.app;

import com.cynebex.wallet.Backend;
import com.lanrivan.core.dialog.DialogManager;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * XApp as the tests run it: the stored server address points at the stand-in server of this JVM
 * before XApp builds its XNetServer from it. What is static in this JVM starts afresh for every
 * test: no answer of an earlier test's requests is left to arrive, ButterKnife's click gate is
 * open and no dialog of an earlier test is kept. Each test also settles its own requests when it
 * ends, so that no answer reaches the main looper while the next test's application is set up.
 */
public class TestXApp extends XApp implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        Backend.settle();
        context = this;
        Backend.openClickGate();
        DialogManager.dialog = null;
        XAppData.getInstance().setServerAddress(Backend.server().getBaseUrl());
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Backend.settle();
    }
}
