/*
 * Chrome client that writes web page console messages and JavaScript alerts to the error log under
 * one tag.
 */
package com.lanrivan.core.base;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanrivan.core.util.LogUtil;

public class BaseWebChromeClient extends WebChromeClient {

    private final String TAG ="网页日志";

    // 自定义一个console
    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        LogUtil.e(TAG+",message",cm.message());
        LogUtil.e(TAG+",lineNumber",Integer.toString(cm.lineNumber()));
        LogUtil.e(TAG+",sourceId",cm.sourceId());
        // Returning true marks the console message as handled here.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        LogUtil.e(TAG+",url",url);
        LogUtil.e(TAG+",message",message);
        // Returning false leaves the WebView to show its default alert dialog after the alert is
        // logged.
        return false;
    }

}
