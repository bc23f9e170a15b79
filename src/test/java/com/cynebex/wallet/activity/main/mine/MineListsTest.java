package com.cynebex.wallet.activity.main.mine;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.main.Views;
import com.cynebex.wallet.activity.main.mine.member.MineCustomerActivity;
import com.cynebex.wallet.activity.main.mine.profit.MineProfitActivity;
import com.cynebex.wallet.activity.main.mine.record.MineRecordActivity;

import stubserver.PaidLevels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The members, profit and records lists: the first page with its header totals, the next page on
 * a pull up while more are left, and the filter popup narrowing and resetting the list. The
 * screen is tall enough for a page, so a pull up reaches the list's end at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MineListsTest {

    private static final String ME = "13800070020";
    private static final String PAYER = "13800070021";
    private static boolean made;

    /**
     * Once per JVM: 11 members invited by ME (one of them VIP) and one invited by PAYER; PAYER pays
     * ten orders of 1000 and one of 500 on the second channel and leaves one order placed and one
     * with the code sent; the member below PAYER pays 2000. ME earns from all paid orders.
     */
    private static synchronized void makeData() {
        if (made) {
            return;
        }
        Backend.register(ME, "list1234", "");
        for (int i = 21; i <= 31; i++) {
            Backend.register("138000700" + i, "list1234", ME);
        }
        Backend.register("13800070032", "list1234", PAYER);
        PaidLevels.setLevel(Backend.server(), "13800070022", 1);
        String payer = Backend.verify(PAYER, "list1234", "孙七", "62220213800070021");
        String below = Backend.verify("13800070032", "list1234", "吴九", "62220213800070032");
        Backend.post("addCreditCard.do", "customerId", payer, "cardNumber", "42702013800070021", "bindMobile", PAYER);
        Backend.post("addCreditCard.do", "customerId", below, "cardNumber", "42702013800070032", "bindMobile", "13800070032");
        for (int i = 0; i < 10; i++) {
            Backend.order(payer, PAYER, "42702013800070021", "1000", 0, 2);
        }
        Backend.order(payer, PAYER, "42702013800070021", "500", 1, 2);
        Backend.order(payer, PAYER, "42702013800070021", "100", 0, 0);
        Backend.order(payer, PAYER, "42702013800070021", "200", 0, 1);
        Backend.order(below, "13800070032", "42702013800070032", "2000", 0, 2);
        made = true;
    }

    private Activity open(Class<? extends Activity> screen, String mobile) {
        makeData();
        Backend.login(mobile, "list1234");
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for the list to show the header and the number of rows. */
    private static void shows(final Activity list, final String header, final int rows) {
        final ListView listView = (ListView) list.findViewById(R.id.listView);
        Backend.waitUntil(header + " and " + rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Views.refreshing(list.findViewById(R.id.refreshView))
                        && header.equals(headerText(listView)) && listView.getAdapter().getCount() - 1 == rows;
            }
        });
    }

    private static String headerText(ListView listView) {
        return ((TextView) listView.getAdapter().getView(0, null, listView)).getText().toString();
    }

    /** Opens the filter popup from the toolbar menu. */
    private static PopupWindow filter(Activity list) {
        Views.menu(list.getWindow().getDecorView(), 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Taps the option of the group in the popup, then waits for the list to show the header and rows. */
    private static void pick(Activity list, PopupWindow popup, int group, int child, String header, int rows) {
        ExpandableListView groups = (ExpandableListView) popup.getContentView().findViewById(R.id.listView);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        adapter.getChildView(group, child, false, null, groups).findViewById(R.id.titleTv).performClick();
        shows(list, header, rows);
    }

    /** Pulls up for the next page and waits for the rows; with no page left nothing loads. */
    private static void pullUp(Activity list, String header, int rows) {
        Views.pull(list.findViewById(R.id.refreshView), false);
        if (rows < 0) {
            assertFalse("nothing more to load", Views.refreshing(list.findViewById(R.id.refreshView)));
        } else {
            shows(list, header, rows);
        }
    }

    private static void reset(Activity list, PopupWindow popup, String header, int rows) {
        popup.getContentView().findViewById(R.id.resetBt).performClick();
        shows(list, header, rows);
    }

    private static void pickDate(View field, Calendar day) {
        field.performClick();
        Backend.pickDate(day);
    }

    @Test
    public void membersPageFilterAndReset() {
        Activity list = open(MineCustomerActivity.class, ME);
        shows(list, "查到12条记录", 10);
        pullUp(list, "查到12条记录", 12);
        pullUp(list, null, -1);

        PopupWindow popup = filter(list);
        pick(list, popup, 0, 2, "查到1条记录", 1);
        pick(list, popup, 1, 2, "查到0条记录", 0);
        reset(list, popup, "查到12条记录", 10);
        pick(list, popup, 1, 2, "查到1条记录", 1);
        pick(list, popup, 2, 1, "查到0条记录", 0);
        pick(list, popup, 2, 0, "查到1条记录", 1);

        // The custom range: a start after today and an end before the start are refused.
        reset(list, popup, "查到12条记录", 10);
        pick(list, popup, 2, 2, "查到12条记录", 10);
        View content = popup.getContentView();
        assertEquals(View.VISIBLE, content.findViewById(R.id.timeLayout).getVisibility());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(content.findViewById(R.id.startTimeEt), day);
        assertEquals("开始时间不能大于今天", Backend.dialogMessage());
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(content.findViewById(R.id.startTimeEt), day);
        shows(list, "查到12条记录", 10);
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(content.findViewById(R.id.endTimeEt), day);
        assertEquals("结束时间不能小于开始时间", Backend.dialogMessage());
        reset(list, popup, "查到12条记录", 10);
        assertEquals(View.GONE, content.findViewById(R.id.timeLayout).getVisibility());
        assertEquals("", ((TextView) content.findViewById(R.id.startTimeEt)).getText().toString());
    }

    @Test
    public void profitPageFilterAndReset() {
        Activity list = open(MineProfitActivity.class, ME);
        String all = "查到12条记录，累计交易12500.00元，累计利润13.41元";
        shows(list, all, 10);
        pullUp(list, all, 12);

        PopupWindow popup = filter(list);
        pick(list, popup, 1, 2, "查到1条记录，累计交易2000.00元，累计利润1.06元", 1);
        pick(list, popup, 3, 1, "查到1条记录，累计交易2000.00元，累计利润1.06元", 1);
        pick(list, popup, 3, 2, "查到0条记录", 0);
        reset(list, popup, all, 10);
        pick(list, popup, 2, 2, "查到0条记录", 0);
    }

    @Test
    public void recordsPageFilterAndReset() {
        Activity list = open(MineRecordActivity.class, PAYER);
        String all = "查到13条记录，累计交易10800.00元，累计手续费61.75元";
        shows(list, all, 10);
        pullUp(list, all, 13);

        PopupWindow popup = filter(list);
        pick(list, popup, 1, 1, "查到1条记录，累计交易100.00元，累计手续费0.00元", 1);
        pick(list, popup, 1, 3, "查到11条记录，累计交易10500.00元，累计手续费61.75元", 10);
        pick(list, popup, 0, 2, "查到1条记录，累计交易500.00元，累计手续费3.75元", 1);
        pick(list, popup, 0, 1, "查到10条记录，累计交易10000.00元，累计手续费58.00元", 10);
        pullUp(list, null, -1);
        reset(list, popup, all, 10);
    }
}
