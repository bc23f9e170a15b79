package com.cynebex.wallet.app;

import com.cynebex.wallet.Backend;
import com.lanrivan.core.dialog.DialogManager;

/**
 * XApp as the tests run it: the stored server address points at the stand-in server of this JVM
 * before XApp builds its XNetServer from it. What is static in this JVM starts afresh for every
 * test: no answer of an earlier test's requests is left to arrive, ButterKnife's click gate is
 * open and no dialog of an earlier test is kept.
 */
public class TestXApp extends XApp {

    @Override
    public void onCreate() {
        Backend.settle();
        context = this;
        Backend.openClickGate();
        DialogManager.dialog = null;
        XAppData.getInstance().setServerAddress(Backend.server().getBaseUrl());
        super.onCreate();
    }
}
