/*
 * Loan tab, built like the card tab: a WebFrag with hidden navigation loads the credit page. Links
 * followed inside it open a new WebActivity titled for loans. A finished page stops the refresh
 * and calls dismiss(), and SSL errors cancel the load.
 */
package com.cynebex.wallet.activity.main.credit;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.WebActivity;
import com.cynebex.wallet.activity.WebFrag;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

public class CreditFrag extends WebFrag {

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setNavigationVisible(false);
        toolbar.setTitle(R.string.bottom_bar_credit);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
    }

    @Override
    public void initWeb(WebView webView) {
        super.initWeb(webView);
        webView.loadUrl(SystemFactory.URL_STATIC_PAGE_CREDIT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for the first load and for each refresh, so the refresh indicator ends
                // either way.
                super.onPageFinished(view, url);
                stopRefresh();
                dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                intent.putExtra(KEY_URL, url);
                intent.putExtra(KEY_TITLE, "贷款");
                goNext(WebActivity.class, intent);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // Cancelling makes the load fail on a certificate error instead of going on with
                // the page.
                handler.cancel();
            }
        });
    }
}
