/*
 * Runs a verified customer through the partner application. JoinPartnerActivity loads the profit
 * page in its WebView, enables submit only while the agreement box is checked, and opens the
 * agreement in WebActivity. Submitting posts one UserUpdateEvent, finishes the screen and starts
 * JoinPartnerPayActivity, which shows the fee. A second application from a new screen is refused
 * with a toast and starts nothing.
 */
package com.cynebex.wallet.activity.joinpartner;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.WebActivity;
import com.cynebex.wallet.eventbus.UserUpdateEvent;
import com.cynebex.wallet.net.factory.SystemFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining as a partner: the agreement box, the agreement page, the application and the fee page.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinPartnerTest {

    /** Hears the user updates the application posts. */
    public static class Updates {
        /**
         * Event types in arrival order; the test expects exactly one, of type 1.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onUpdate(UserUpdateEvent event) {
            types.add(event.type);
        }
    }

    @Test
    public void theApplicationIsRecordedAndOpensTheFeePage() {
        Backend.register("13800070050", "join1234", "");
        Backend.verify("13800070050", "join1234", "钱一", "62220213800070050");
        Backend.login("13800070050", "join1234");
        JoinPartnerActivity join = Robolectric.buildActivity(JoinPartnerActivity.class).setup().get();
        assertEquals(SystemFactory.URL_STATIC_PAGE_PARTNER_PROFIT,
                shadowOf((WebView) join.findViewById(R.id.webView)).getLastLoadedUrl());
        CheckBox agree = (CheckBox) join.findViewById(R.id.agreeCb);
        assertFalse(join.findViewById(R.id.submitBtn).isEnabled());
        agree.performClick();
        assertTrue(join.findViewById(R.id.submitBtn).isEnabled());
        agree.performClick();
        assertFalse(join.findViewById(R.id.submitBtn).isEnabled());

        join.findViewById(R.id.lookProtocolTv).performClick();
        Intent protocol = shadowOf(join).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(SystemFactory.URL_STATIC_PAGE_PARTNER_PROTOCOL, protocol.getStringExtra("xx_key_url"));
        assertEquals("加盟合伙人用户协议", protocol.getStringExtra("xx_key_title"));

        // The listener is registered only around the submit and unregistered in finally, so a
        // failed wait leaves no subscriber on the default bus.
        Updates updates = new Updates();
        EventBus.getDefault().register(updates);
        Intent fee;
        try {
            // The toggling above left the box unchecked, so it is checked again here, and the main
            // looper is drained before submit is clicked.
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            join.findViewById(R.id.submitBtn).performClick();
            fee = Backend.waitForNext(join, "the fee page");
        } finally {
            EventBus.getDefault().unregister(updates);
        }
        assertEquals("申请提交成功，请等待系统审核", ShadowToast.getTextOfLatestToast());
        // Exactly one update was posted, of type 1.
        assertEquals("[1]", updates.types.toString());
        assertTrue(join.isFinishing());
        assertEquals(JoinPartnerPayActivity.class.getName(), fee.getComponent().getClassName());
        JoinPartnerPayActivity pay = Robolectric.buildActivity(JoinPartnerPayActivity.class, fee).setup().get();
        assertEquals("￥20000", ((TextView) pay.findViewById(R.id.needPayTv)).getText().toString());

        // The same customer applies again from a new screen; that attempt is refused with a toast,
        // the screen stays open and nothing is started.
        JoinPartnerActivity again = Robolectric.buildActivity(JoinPartnerActivity.class).setup().get();
        ((CheckBox) again.findViewById(R.id.agreeCb)).performClick();
        again.findViewById(R.id.submitBtn).performClick();
        Backend.waitForToast("您的申请正在审核中");
        assertFalse(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
