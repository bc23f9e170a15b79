/*
 * Builds WebActivity from an intent carrying a url in xx_key_url and a title in xx_key_title. It
 * then checks that the WebView's last loaded url is that same url, and that some text view inside
 * the toolbar shows the title, found by a depth-first walk of the view tree.
 */
package com.cynebex.wallet.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.net.factory.SystemFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page screen loads the url and shows the title it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Returns true at the first TextView whose whole text equals the given text, descending into
     * every child of each ViewGroup; any other view, or a group with no match, gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void loadsTheUrlAndShowsTheTitleItIsGiven() {
        Intent intent = new Intent().putExtra("xx_key_url", SystemFactory.URL_STATIC_PAGE_QUESTION)
                .putExtra("xx_key_title", "常见问题");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(SystemFactory.URL_STATIC_PAGE_QUESTION,
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(shows(web.findViewById(R.id.toolbar), "常见问题"));
    }
}
