/*
 * Robolectric tests of MainActivity as a freshly registered, logged-in user, each test using its
 * own mobile number. Views.openMain registers the user, verifying them if asked, logs in and waits
 * until the home refresh chain has stored the system parameters. Each test keeps the controller in
 * a field so the @After method can tear the activity down, and home(id) looks views up inside the
 * home fragment. The tests cover the tabs and web tabs, what a full home refresh shows, the
 * verification gate for an unverified user, and a refresh chain that fails against an unreachable
 * server.
 */
package com.cynebex.wallet.activity.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.main.card.CardFrag;
import com.cynebex.wallet.activity.main.credit.CreditFrag;
import com.cynebex.wallet.activity.main.home.HomeFrag;
import com.cynebex.wallet.activity.main.mine.MineFrag;
import com.cynebex.wallet.app.XApp;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.widget.banner.Banner;
import com.lanrivan.core.widget.flipper.FlipperLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as a logged-in user meets it: the four tabs, the web tabs, the home tab's
 * refresh chain, banners, notices, entries and portal cells, and the verification gate.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Set by every test before its first assertion, because close() tears it down with no null
     * check.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * With verified false, Backend.verify is skipped, so gated taps raise the "请先完成认证" dialog
     * instead of opening a screen.
     */
    private void open(String mobile, boolean verified) {
        controller = Views.openMain(mobile, verified);
        main = controller.get();
    }

    /** Its fragments leave the event bus, which lives on across tests. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Treats fragment 0 of the manager's list as the home tab; its view must already exist or
     * getView() returns null here.
     */
    private View home(int id) {
        return main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(id);
    }

    /** Taps the banner page at each real position, as the pager builds it: what each opened. */
    private List<String> tapBanners() {
        // The Banner widget keeps its ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) home(R.id.homeBanner)).getChildAt(0);
        List<String> opened = new ArrayList<>();
        // Three positions match the three banner URLs asserted in the refresh test.
        for (int position = 0; position < 3; position++) {
            // Pages are built and clicked straight from the adapter instead of being swiped to,
            // then handed back with destroyItem. Views.next reads null when a click starts
            // nothing, so a gated banner shows as null in the result.
            View page = (View) pager.getAdapter().instantiateItem(pager, position);
            page.performClick();
            pager.getAdapter().destroyItem(pager, position, page);
            opened.add(Views.next(main));
        }
        return opened;
    }

    @Test
    public void theTabsSwitchAndTheWebTabsLoadTheirPagesAndReloadOnAPull() {
        open("13800070001", false);
        // Views.tab clicks the view with the given id and returns the single fragment that is not
        // hidden.
        assertTrue(Views.tab(main, 3) instanceof MineFrag);
        assertTrue(Views.tab(main, 0) instanceof HomeFrag);
        Class<?>[] webTabs = {CardFrag.class, CreditFrag.class};
        String[] urls = {SystemFactory.URL_STATIC_PAGE_CARD, SystemFactory.URL_STATIC_PAGE_CREDIT};
        // Tabs 1 and 2 index webTabs and urls at tab - 1.
        for (int tab = 1; tab <= 2; tab++) {
            Fragment frag = Views.tab(main, tab);
            assertEquals(webTabs[tab - 1], frag.getClass());
            // Runs the posted main-looper work so the fragment has called loadUrl before the last
            // loaded URL is read.
            shadowOf(Looper.getMainLooper()).idle();
            WebView web = (WebView) frag.getView().findViewById(R.id.webView);
            View refreshView = frag.getView().findViewById(R.id.refreshView);
            assertEquals(urls[tab - 1], shadowOf(web).getLastLoadedUrl());
            // A finished page must clear the refresh indicator, which refreshing() detects through
            // the first child's translationY.
            shadowOf(web).getWebViewClient().onPageFinished(web, urls[tab - 1]);
            assertFalse(Views.refreshing(refreshView));
            // Reloads are counted before the pull, so exactly one reload per pull is checked.
            int reloads = shadowOf(web).getReloadInvocations();
            Views.pull(refreshView, true);
            assertTrue(Views.refreshing(refreshView));
            assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
            shadowOf(web).getWebViewClient().onPageFinished(web, urls[tab - 1]);
            assertFalse(Views.refreshing(refreshView));

            // Any link followed inside a web tab opens in WebActivity, titled after the tab it
            // came from.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/x");
            Intent link = shadowOf(main).getNextStartedActivity();
            assertEquals("WebActivity", Views.name(link));
            assertEquals(tab == 1 ? "办卡" : "贷款", link.getStringExtra("xx_key_title"));
        }
        // Every tab was visited, yet only four fragments exist, so switching hides and shows them
        // rather than adding new ones.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void homeRefreshLoadsEverythingAndTheEntriesOpenTheirScreens() {
        open("13800070002", true);
        shadowOf(Looper.getMainLooper()).idle();
        // The content container must be laid out taller than the bottom bar.
        assertTrue(main.findViewById(R.id.ll_container).getHeight() > main.findViewById(R.id.bottomBar).getHeight());
        assertTrue(home(R.id.homeBanner).getGlobalVisibleRect(new Rect()));
        assertEquals(3, ((Banner) home(R.id.homeBanner)).getUrls().size());
        // When notices load, the notice tip with its text is shown and the flipper is hidden; the
        // unreachable-server test expects the reverse.
        assertEquals(View.VISIBLE, home(R.id.noticeTipView).getVisibility());
        assertTrue(((TextView) home(R.id.contentTv)).getText().toString().contains("系统升级公告"));
        assertEquals(View.GONE, home(R.id.noticeFlipper).getVisibility());
        assertEquals(View.GONE, home(R.id.verifiedTipView).getVisibility());
        // This 100.00 withdrawal minimum reappears in the mine tab's warning as "满¥100.00".
        assertEquals("100.00", XAppData.getSystem().getWithdrawMoneyStr());
        assertTrue(XAppData.getUser().isAuth());
        assertFalse(Views.refreshing(home(R.id.refreshView)));

        // For a verified user, each of the three banners opens a screen.
        assertEquals("[ShareActivity, VipActivity, CashActivity]", tapBanners().toString());
        GridView entries = (GridView) home(R.id.entryGv);
        assertEquals("CashActivity", Views.name(Views.tap(entries, 0)));
        assertEquals("ShareActivity", Views.name(Views.tap(entries, 1)));

        GridView portal = (GridView) home(R.id.portalGv);
        List<String> titles = Views.titles(portal);
        assertEquals("[交易记录, 会员管理, 我的收益, 卡片管理, 升级VIP, 加盟代理]", titles.toString());
        // Indexed like titles, and each started intent must carry its cell's title under
        // xx_key_title.
        List<String> screens = Arrays.asList("MineRecordActivity", "MineCustomerActivity", "MineProfitActivity",
                "CardManageActivity", "VipActivity", "JoinPartnerActivity");
        for (int i = 0; i < screens.size(); i++) {
            Intent intent = Views.tap(portal, i);
            assertEquals(screens.get(i), Views.name(intent));
            assertEquals(titles.get(i), intent.getStringExtra("xx_key_title"));
        }
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyFirst() {
        open("13800070003", false);
        assertEquals(View.VISIBLE, home(R.id.verifiedTipView).getVisibility());
        // Only the first banner works unverified; the other two start nothing and show the
        // verification dialog.
        assertEquals("[ShareActivity, null, null]", tapBanners().toString());
        assertEquals("请先完成认证", Backend.dialogMessage());

        GridView portal = (GridView) home(R.id.portalGv);
        // Compared with a verified user, cell 0 becomes 实名认证 and cell 4 becomes 帮助 instead of 交易记录
        // and 升级VIP.
        assertEquals("[实名认证, 会员管理, 我的收益, 卡片管理, 帮助, 加盟代理]", Views.titles(portal).toString());
        assertEquals("VerifiedIDCardActivity", Views.name(Views.tap(portal, 0)));
        assertEquals("MineCustomerActivity", Views.name(Views.tap(portal, 1)));
        assertEquals(SystemFactory.URL_STATIC_PAGE_HELP, Views.tap(portal, 4).getStringExtra("xx_key_url"));
        // Cells 2, 3 and 5 (我的收益, 卡片管理, 加盟代理) are gated. The previous dialog is dismissed first,
        // so each tap must raise its own.
        for (int gated : new int[]{2, 3, 5}) {
            DialogManager.dialog.dismiss();
            assertNull(Views.tap(portal, gated));
            assertEquals("请先完成认证", Backend.dialogMessage());
        }
        DialogManager.dialog.dismiss();
        assertNull(Views.tap((GridView) home(R.id.entryGv), 0));
        assertEquals("请先完成认证", Backend.dialogMessage());
        // The dialog's right button leads to identity verification, and so does the tip's button
        // below.
        Backend.dialogView(R.id.bt_right).performClick();
        assertEquals("VerifiedIDCardActivity", Views.next(main));
        Backend.click(home(R.id.verifiedBtn));
        assertEquals("VerifiedIDCardActivity", Views.next(main));

        View mine = Views.tab(main, 3).getView();
        // The gate also covers the mine tab's withdraw button.
        mine.findViewById(R.id.withdrawBt).performClick();
        assertNull(Views.next(main));
        assertEquals("请先完成认证", Backend.dialogMessage());
    }

    @Test
    public void theRefreshChainEndsWhenTheServerIsUnreachable() {
        // Logs in directly instead of using openMain, whose wait for stored system parameters
        // would never end here.
        Backend.register("13800070005", "main1234", "");
        Backend.login("13800070005", "main1234");
        // Port 1 on the loopback address, so every request of the chain fails.
        XApp.netServer.setBaseUrl("http://127.0.0.1:1/");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The refresh indicator has to stop even though the chain fails.
        Backend.waitUntil("the chain to stop the refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Views.refreshing(home(R.id.refreshView));
            }
        });
        // The system parameters stay unset, and a toast reports the failure.
        assertNull(XAppData.getSystem());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Without loaded notices, the flipper takes the place of the tip and holds three children.
        FlipperLayout flipper = (FlipperLayout) home(R.id.noticeFlipper);
        assertEquals(View.VISIBLE, flipper.getVisibility());
        assertEquals(View.GONE, home(R.id.noticeTipView).getVisibility());
        assertEquals(3, flipper.getChildCount());
        int shown = flipper.getDisplayedChild();
        // Robolectric reports the window as gone; the system would tell the views it is shown.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // 3100 ms must advance the flipper by exactly one child, wrapping around, e.g. from 2 to
        // (2 + 1) % 3 = 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals((shown + 1) % 3, flipper.getDisplayedChild());
    }
}
