package com.lanrivan.core.interfaces;

import android.webkit.WebView;

/**
 * The screen's web view.
 */
public interface IWeb {

    void initWeb(WebView webView);

    void loadUrl(String url);

    void reload();
}
