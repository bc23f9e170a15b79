/*
 * Typed entry point over NetServer. The constructor reads the server address and test flag from
 * AppData and uses them as the base URL and log switch. The post, get and uploads overloads wrap
 * an XNCallBack in a new XNSubscriber, so callers receive parsed envelope results instead of raw
 * bodies.
 */
package com.lanrivan.net;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 通信层
 */
public class XNetServer<T> extends NetServer {
    public XNetServer(@NonNull Context context) {
        super(context);
        //配置网络请求服务器地址
        AppData appData = AppData.getInstance(context);
        setBaseUrl(appData.getServerAddress());
        setLog(appData.isTest());
    }

    public void post(String apiUrl, Map<String, Object> requestParameters, XNCallBack<T> callBack) {
       super.post(apiUrl,requestParameters,new XNSubscriber<>(getContext(),callBack));
    }

    public void get(String apiUrl, Map<String, Object> requestParameters, XNCallBack<T> callBack) {
        super.get(apiUrl,requestParameters,new XNSubscriber<>(getContext(),callBack));
    }

    public void uploads(String apiUrl, RequestBody requestBody, XNCallBack<T> callBack) {
        super.uploads(apiUrl, requestBody,new XNSubscriber(getContext(),callBack));
    }
}
