/*
 * Stores the application instance in the static context field during onCreate, so code without an
 * Activity can reach a Context.
 */
package com.lanrivan.core.base;

import android.app.Application;
import android.content.Context;

/**
 * BaseApplication
 *
 */
public class BaseApp extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public void init(){
        context = this; //初始化上下文
    }
}
