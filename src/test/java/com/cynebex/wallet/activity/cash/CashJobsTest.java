/*
 * Exercises cash-out and order payment through the screens, with customers set up by Backend
 * calls. CashActivity takes an amount, a channel from its list and a credit card, and refuses
 * outside the trading window held in the system parameters or above its limit. On success it
 * starts CashPayActivity for request code 12, passing the order in xx_key_intent. CashPayActivity
 * checks its fields in a fixed order before sending an SMS code and pays once the code is right;
 * its result then closes the cash screen. The code button's countdown is checked by advancing the
 * main looper's clock.
 */
package com.cynebex.wallet.activity.cash;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.card.CardCreditAddActivity;
import com.cynebex.wallet.activity.card.CardSelectActivity;
import com.cynebex.wallet.activity.main.mine.record.MineRecordActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.bean.SystemBean;
import com.cynebex.wallet.bean.TradeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cash-out (CashActivity) and paying the order (CashPayActivity), with
 * their checks, the trading window and the SMS code countdown, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CashJobsTest {

    /**
     * A verified customer, logged in, with the given credit cards; the system parameters loaded
     * as the home screen loads them.
     */
    private static String customer(String mobile, String debitCard, String... creditCards) {
        // Registers, verifies and logs in, then adds each credit card through the api with the
        // mobile as its bind number. System parameters load last because the cash screen reads its
        // trading window from them; the mobile is returned for later SMS lookups.
        Backend.register(mobile, "cash1234", "");
        Backend.verify(mobile, "cash1234", "王收", debitCard);
        Backend.login(mobile, "cash1234");
        for (String card : creditCards) {
            Backend.post("addCreditCard.do", "customerId", XAppData.getInstance().getId(), "cardNumber", card,
                    "bindMobile", mobile);
        }
        Backend.loadSystem();
        return mobile;
    }

    private static CashActivity openCash() {
        // The screen counts as ready once the main debit card shows with its bank prefix; every
        // customer here verifies with a card that resolves to that bank.
        final CashActivity cash = Robolectric.buildActivity(CashActivity.class, new Intent()).setup().get();
        Backend.waitUntil("the main card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cash.debitView.getValue().startsWith("中国工商银行（");
            }
        });
        return cash;
    }

    /** Types the amount, picks the channel and submits. */
    private static void submit(CashActivity cash, String amount, int channel) {
        cash.cashAmountEt.setText(amount);
        // A negative channel leaves the channel list untouched, which is how the no-channel check
        // is reached.
        if (channel >= 0) {
            ((ListView) cash.findViewById(R.id.listView)).performItemClick(null, channel, channel);
        }
        Backend.click(cash.findViewById(R.id.submitBtn));
    }

    private static ShadowActivity.IntentForResult waitForPayScreen(final CashActivity cash) {
        // Peeks so the recorded start isn't consumed while polling, then takes it once it exists.
        Backend.waitUntil("the payment screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(cash).peekNextStartedActivityForResult() != null;
            }
        });
        return shadowOf(cash).getNextStartedActivityForResult();
    }

    @Test
    public void cashOutCreatesTheOrderWithThePickedCard() {
        customer("13800080011", "6222020008000111", "4270200008000112", "6228360008000113");
        final CashActivity cash = openCash();
        // Two channels are listed, and the first credit card appears with its last four digits
        // once loaded.
        assertEquals(2, ((ListView) cash.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("交易时间：00:00-23:59", cash.cashTipsTv.getText().toString());
        Backend.waitUntil("the first credit card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "中国工商银行（0112）".equals(cash.creditView.getValue());
            }
        });

        cash.creditView.findViewById(R.id.valueEt).performClick();
        ShadowActivity.IntentForResult select = shadowOf(cash).getNextStartedActivityForResult();
        assertEquals(CardSelectActivity.class.getName(), select.intent.getComponent().getClassName());
        // Request code 11 is card selection; payment below uses 12.
        assertEquals(11, select.requestCode);
        CardSelectActivity picker = Robolectric.buildActivity(CardSelectActivity.class, select.intent).setup().get();
        ListView cards = (ListView) picker.findViewById(R.id.listView);
        assertEquals(2, cards.getAdapter().getCount());
        // Picking the second card and handing the picker's result back switches the card shown to
        // the one ending 0113.
        cards.performItemClick(null, 1, 1);
        Backend.handBack(cash, select.intent, picker);
        assertEquals("中国农业银行（0113）", cash.creditView.getValue());

        submit(cash, "1000", 1);
        ShadowActivity.IntentForResult pay = waitForPayScreen(cash);
        assertEquals(CashPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(12, pay.requestCode);
        assertEquals("笔笔带积分", pay.intent.getStringExtra("xx_key_title"));
        assertTrue(pay.intent.getStringExtra("xx_key_intent").length() > 0);
    }

    @Test
    public void cashOutRefusesOutsideTheWindowAndTheLimits() {
        customer("13800080012", "6222020008000121");
        CashActivity cash = openCash();
        assertEquals("", cash.creditView.getValue());
        cash.creditView.findViewById(R.id.valueEt).performClick();
        assertEquals(CardCreditAddActivity.class.getName(),
                shadowOf(cash).getNextStartedActivity().getComponent().getClassName());

        SystemBean system = XAppData.getSystem();
        // An hour twelve away from now gives a half-hour window that cannot hold the current time;
        // at 15:20, for example, (15 + 12) % 24 = 3 and the window is 3:00-3:30.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24;
        system.setExchangeDate(hour + ":00-" + hour + ":30");
        XAppData.setSystem(system);
        submit(cash, "100", 0);
        assertEquals("不在交易时间内", Backend.dialogMessage());

        // A full-day window lets the later checks be reached.
        system.setExchangeDate("0:00-23:59");
        XAppData.setSystem(system);
        submit(cash, "", -1);
        assertEquals("请输入收款金额", Backend.dialogMessage());
        cash = openCash();
        // Checks fire in order: channel first, then the limit. After the second 25000 submit the
        // field reads 20000 and the card check is reached, with no screen started since this
        // customer has no credit card.
        submit(cash, "25000", -1);
        assertEquals("请选择通道", Backend.dialogMessage());
        submit(cash, "25000", 0);
        assertEquals("收款金额不能大于20000.00元", Backend.dialogMessage());
        submit(cash, "25000", 0);
        assertEquals("20000", cash.cashAmountEt.getText().toString());
        assertEquals("请选择信用卡", Backend.dialogMessage());
        assertNull(shadowOf(cash).getNextStartedActivity());
    }

    /** Through the cash-out screen to the payment screen, with the form filled in. */
    private static CashPayActivity openPayment(ShadowActivity.IntentForResult pay, String mobile) {
        // Fills cvn2, expiry month and year and the mobile with values that pass the form's
        // checks, leaving only the code.
        CashPayActivity payment = Robolectric.buildActivity(CashPayActivity.class, pay.intent).setup().get();
        payment.cvn2View.setValue("123");
        payment.expDateMMEt.setText("12");
        payment.expDateYYEt.setText("30");
        payment.mobileView.setValue(mobile);
        return payment;
    }

    @Test
    public void payingWithTheSmsCodeClosesBothScreens() {
        String mobile = customer("13800080013", "6222020008000131", "4270200008000132");
        CashActivity cash = openCash();
        submit(cash, "2000", 0);
        ShadowActivity.IntentForResult pay = waitForPayScreen(cash);
        CashPayActivity payment = openPayment(pay, mobile);
        // Requests a code, then submits one sure to differ from the code the server logged: 111111
        // if that code is 000000, otherwise 000000.
        Backend.click(payment.getCodeBtn);
        Backend.waitForToast("验证码已发送");
        String code = Backend.server().getLastSmsCode(mobile);
        payment.authCodeView.setValue(code.equals("000000") ? "111111" : "000000");
        Backend.click(payment.findViewById(R.id.submitBtn));
        Backend.waitForToast("验证码错误");
        assertFalse(payment.isFinishing());

        // The right code pays; handing the payment result back to the cash screen finishes it too.
        payment.authCodeView.setValue(code);
        Backend.click(payment.findViewById(R.id.submitBtn));
        Backend.waitForToast("收款成功");
        assertTrue(payment.isFinishing());
        Backend.handBack(cash, pay.intent, payment);
        assertTrue(cash.isFinishing());

        final ListView records = (ListView) Robolectric.buildActivity(MineRecordActivity.class, new Intent())
                .setup().get().findViewById(R.id.listView);
        Backend.waitUntil("the paid order in the records", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The records list may hold items that aren't trades; the first TradeBean decides,
                // and it must read as paid.
                ListAdapter adapter = records.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i) instanceof TradeBean) {
                        return "已支付".equals(((TradeBean) adapter.getItem(i)).getStatus());
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void payFormChecksItsFieldsAndTheCodeButtonCountsDown() {
        String mobile = customer("13800080014", "6222020008000141", "4270200008000142");
        // The order is made directly through Backend so the pay screen opens without the cash
        // screen.
        String order = Backend.order(XAppData.getInstance().getId(), mobile, "4270200008000142", "500.0", 0, 0);
        Intent intent = new Intent().putExtra("xx_key_intent", order).putExtra("xx_key_title", "银联低费率");
        CashPayActivity payment = Robolectric.buildActivity(CashPayActivity.class, intent).setup().get();
        TextView button = payment.getCodeBtn;
        // Each row holds cvn2, month, year and mobile, then the dialog expected when the code
        // button is clicked with them; a one-digit month or year fails just like an empty one.
        String[][] steps = {
                {"", "", "", "", "请输入卡背面三位数CVN2码"},
                {"123", "1", "", "", "请输入信用卡有效期月份：MM"},
                {"123", "12", "3", "", "请输入信用卡有效期年份：YY"},
                {"123", "12", "30", "", "请输入信用卡预留手机号"},
                {"123", "12", "30", "1380008", "手机号码不符合规范"},
        };
        for (String[] step : steps) {
            payment.cvn2View.setValue(step[0]);
            payment.expDateMMEt.setText(step[1]);
            payment.expDateYYEt.setText(step[2]);
            payment.mobileView.setValue(step[3]);
            Backend.click(button);
            assertEquals(step[4], Backend.dialogMessage());
        }
        payment.mobileView.setValue(mobile);
        Backend.click(payment.findViewById(R.id.submitBtn));
        // Submitting without a code is refused before any code is sent.
        assertEquals("请输入验证码", Backend.dialogMessage());

        Backend.click(button);
        Backend.waitForToast("验证码已发送");
        String first = Backend.server().getLastSmsCode(mobile);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().startsWith("重新获取("));
        // After 30.5 s the label reads 30s, which fits a 60 s count. A click while it runs sends
        // no new code, and 31 s more re-enables the button with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
        assertEquals("重新获取(30s)", button.getText().toString());
        Backend.click(button);
        assertEquals(first, Backend.server().getLastSmsCode(mobile));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
