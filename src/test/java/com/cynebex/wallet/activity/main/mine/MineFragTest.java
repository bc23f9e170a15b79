/*
 * Robolectric tests of the mine tab, opened through Views.openMain as a verified user. The first
 * test has an invited member pay an order and waits for the profit to reach the balance. It then
 * checks the header fields, the header buttons, the toolbar menu and every menu row. The second
 * raises the user's paid level on the server and checks the header, the changed menu row and the
 * home portal a partner gets. The controller field serves the @After teardown, and mine holds the
 * tab's root view that text() reads from.
 */
package com.cynebex.wallet.activity.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.main.MainActivity;
import com.cynebex.wallet.activity.main.Views;
import com.cynebex.wallet.net.factory.SystemFactory;

import stubserver.PaidLevels;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The mine tab: the header with the user's figures and level, its buttons and the menu rows; and
 * what a partner gets instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragTest {

    /**
     * Assigned by each test before anything can fail, since close() uses it without a check.
     */
    private ActivityController<MainActivity> main;
    private View mine;

    /** Its fragments leave the event bus, which lives on across tests. */
    @After
    public void close() {
        main.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void theHeaderShowsTheFiguresAndEveryRowOpensItsScreen() {
        // Verified, so the withdraw button opens WithdrawActivity instead of the verification
        // dialog.
        main = Views.openMain("13800070010", true);
        mine = Views.tab(main.get(), 3).getView();
        assertEquals("¥0.00", text(R.id.balanceTv));
        // A member invited by the user pays an order; back in the app the header shows the profit.
        Backend.register("13800070011", "mine1234", "13800070010");
        String member = Backend.verify("13800070011", "mine1234", "孙七", "62220213800070011");
        Backend.post("addCreditCard.do", "customerId", member, "cardNumber", "42702013800070011", "bindMobile", "13800070011");
        Backend.order(member, "13800070011", "42702013800070011", "1000", 0, 2);
        // Pausing and resuming makes the tab fetch again. The balance is polled until it shows the
        // profit of ¥1.16 from the 1000 order.
        main.pause().resume();
        Backend.waitUntil("the profit in the balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.balanceTv).equals("¥1.16");
            }
        });

        assertEquals("王五", text(R.id.nameTv));
        // The middle four digits are masked, so 13800070010 shows as 138****0010.
        assertEquals("138****0010", text(R.id.mobileTv));
        assertEquals("普通会员", text(R.id.levelTv));
        // At the ordinary level the level icon is hidden; levels 1 and 2 make it visible.
        assertEquals(View.GONE, mine.findViewById(R.id.levelIv).getVisibility());
        assertEquals("¥0.00", text(R.id.memberDealTv));
        // Joins the 100.00 withdrawal minimum with the fee.
        assertEquals("说明：满¥100.00可提现，提现T+1到账，提现费每次¥2.00", text(R.id.warnTv));
        mine.findViewById(R.id.withdrawBt).performClick();
        assertEquals("WithdrawActivity", Views.next(main.get()));
        mine.findViewById(R.id.userLayout).performClick();
        assertEquals("UserInfoActivity", Views.next(main.get()));
        // Index 0 is the toolbar's first action.
        Views.menu(mine, 0);
        assertEquals("SettingActivity", Views.next(main.get()));

        ListView rows = (ListView) mine.findViewById(R.id.listView);
        // Rows and screens share indices, and every intent must carry its row's title under
        // xx_key_title.
        List<String> titles = Views.titles(rows);
        List<String> screens = Arrays.asList("MineCustomerActivity", "MineProfitActivity", "ShareActivity",
                "JoinPartnerActivity", "WebActivity", "CustomerServiceActivity", "FeedbackActivity");
        for (int i = 0; i < screens.size(); i++) {
            Intent intent = Views.tap(rows, i);
            assertEquals(screens.get(i), Views.name(intent));
            assertEquals(titles.get(i), intent.getStringExtra("xx_key_title"));
        }
        // Row 0's subtitle counts the members this user invited: the one registered above.
        assertEquals("总人数1人", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.subtitleTv)).getText());
        assertEquals(SystemFactory.URL_STATIC_PAGE_QUESTION, Views.tap(rows, 4).getStringExtra("xx_key_url"));
    }

    @Test
    public void theLevelShowsInTheHeaderAndAPartnerGetsWithdrawalAndPartnerProfit() {
        main = Views.openMain("13800070012", true);
        mine = Views.tab(main.get(), 3).getView();
        ListView rows = (ListView) mine.findViewById(R.id.listView);
        // Before the level changes, row 3 is 我的合伙人; at partner level it becomes 合伙人收益.
        assertEquals("我的合伙人", Views.titles(rows).get(3));

        String[] levels = {"VIP会员", "合伙人"};
        for (int level = 1; level <= 2; level++) {
            // Sets level 1 and then level 2 on the server, refetching on resume and polling until
            // the header shows that level's name. The name is copied to a final local so the
            // anonymous Callable can read it.
            PaidLevels.setLevel(Backend.server(), "13800070012", level);
            main.pause().resume();
            final String shown = levels[level - 1];
            Backend.waitUntil(shown, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text(R.id.levelTv).equals(shown);
                }
            });
            assertEquals(View.VISIBLE, mine.findViewById(R.id.levelIv).getVisibility());
        }
        assertEquals("合伙人收益", Views.titles(rows).get(3));
        Intent profit = Views.tap(rows, 3);
        assertEquals("WebActivity", Views.name(profit));
        assertEquals(SystemFactory.URL_STATIC_PAGE_PARTNER_PROFIT, profit.getStringExtra("xx_key_url"));

        View home = Views.tab(main.get(), 0).getView();
        // A pull refresh makes the home tab reload the portal for the new level, where cells 4 and
        // 5 become 提现 and 合伙人收益.
        Views.pull(home.findViewById(R.id.refreshView), true);
        final GridView portal = (GridView) home.findViewById(R.id.portalGv);
        Backend.waitUntil("the partner's portal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Views.titles(portal).toString().equals("[交易记录, 会员管理, 我的收益, 卡片管理, 提现, 合伙人收益]");
            }
        });
        assertEquals("WithdrawActivity", Views.name(Views.tap(portal, 4)));
        assertEquals(SystemFactory.URL_STATIC_PAGE_PARTNER_PROFIT, Views.tap(portal, 5).getStringExtra("xx_key_url"));
    }
}
