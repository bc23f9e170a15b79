package com.lanrivan.net;

import android.content.Context;

import com.lanrivan.core.base.BasePreferences;

/**
 * The net library's settings: the server address every request is sent to and the test flag that
 * turns request logging on. Kept in the app's preferences file (BasePreferences, so BaseApp.context
 * must be set first); an app may subclass this to keep its own values in the same file.
 */
public class AppData extends BasePreferences {

    /**
     * This machine's loopback, port 8080. Request paths are appended to the address, so it ends
     * with "/".
     */
    public static final String DEFAULT_SERVER_ADDRESS = "http://127.0.0.1:8080/";

    private static final String KEY_SERVER_ADDRESS = "xx_key_server_address";
    private static final String KEY_TEST = "xx_key_test";

    private static AppData instance;

    protected AppData() {
        super();
    }

    /**
     * The preferences live on BaseApp.context, like every BasePreferences, whichever context is
     * passed.
     */
    public static AppData getInstance(Context context) {
        if (instance == null) {
            instance = new AppData();
        }
        return instance;
    }

    /**
     * 服务器地址, DEFAULT_SERVER_ADDRESS until one is set.
     */
    public String getServerAddress() {
        return getString(KEY_SERVER_ADDRESS, DEFAULT_SERVER_ADDRESS);
    }

    /**
     * Takes effect for net servers created afterwards; the address must end with "/".
     */
    public void setServerAddress(String serverAddress) {
        setString(KEY_SERVER_ADDRESS, serverAddress);
    }

    /**
     * 是否测试环境 (requests are logged); false until set.
     */
    public boolean isTest() {
        return getBoolean(KEY_TEST, false);
    }
}
