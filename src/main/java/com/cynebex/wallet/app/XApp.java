package com.cynebex.wallet.app;

import com.lanrivan.core.base.BaseApp;
import com.lanrivan.net.XNetServer;

/**
 * The Application. BaseApp.onCreate sets BaseApp.context first (the preferences behind XAppData,
 * the toasts and the progress dialog all read it); the one XNetServer every factory posts through
 * is built after that, as its constructor reads the server address from the preferences.
 */
public class XApp extends BaseApp {

    /**
     * Raw on purpose: the factories pass both raw and typed XCallBacks to the same server.
     */
    public static XNetServer netServer;

    @Override
    public void onCreate() {
        super.onCreate();
        netServer = new XNetServer(this);
    }
}
