/*
 * Logs an account in through Backend, opens the share screen and checks its QR bitmap and mobile
 * text, then checks the link it passes to the mode sheet. The link is the share page prefix
 * followed by the Base64 of the mobile. Fetching it with OkHttp returns a page that shows the
 * masked mobile. The sheet is rebuilt from the same intent for each of its four rows, because a
 * tapped row finishes it. Afterwards the ShareAction log lines are checked in row order, each
 * carrying the link.
 */
package com.cynebex.wallet.activity.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.net.factory.SystemFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing the invite link: the QR code and masked mobile, then each platform row of the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void theLinkIsShownAndSharedThroughEachRow() throws Exception {
        Backend.register("13800070060", "share123", "");
        Backend.login("13800070060", "share123");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("13800070060", ((TextView) share.findViewById(R.id.qrCodeTv)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.qrCodeIv)).getDrawable()).getBitmap();
        assertEquals(500, qr.getWidth());

        share.findViewById(R.id.submitBtn).performClick();
        Intent mode = shadowOf(share).getNextStartedActivity();
        assertEquals(ShareModeActivity.class.getName(), mode.getComponent().getClassName());
        String link = mode.getStringExtra("xx_key_url");
        String prefix = SystemFactory.URL_STATIC_PAGE_SHARE;
        assertTrue(link, link.startsWith(prefix));
        // The MIME decoder, together with trim, tolerates line breaks and surrounding whitespace
        // in the encoded part.
        assertEquals("13800070060", new String(Base64.getMimeDecoder().decode(link.substring(prefix.length()).trim())));
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
            assertTrue(page.body().string().contains("138****0060"));
        }

        for (int row = 0; row < 4; row++) {
            ShareModeActivity sheet = Robolectric.buildActivity(ShareModeActivity.class, mode).setup().get();
            ListView rows = (ListView) sheet.findViewById(R.id.listView);
            assertEquals(4, rows.getAdapter().getCount());
            // getView builds a real row view for the click. Idling the main looper then lets the
            // success toast post.
            rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertTrue(sheet.isFinishing());
        }
        List<String> shared = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareAction")) {
            // The text before the first colon names the platform.
            shared.add(item.msg.substring(0, item.msg.indexOf(':')));
            assertTrue(item.msg, item.msg.contains("link " + link + " "));
        }
        assertEquals("[share to WEIXIN, share to WEIXIN_CIRCLE, share to QQ, share to SINA]", shared.toString());
    }
}
