/*
 * Builds an inviter's balance through server calls alone, then drives WithdrawActivity through its
 * public views and the submit button. inviterWithBalance has to run first: it creates both
 * accounts and the orders, logs the inviter in and loads the system parameters. The screen's
 * balance, card and tips come from that state. Each test passes its own mobiles and tag, so its
 * card numbers and balance are its own.
 */
package com.cynebex.wallet.activity.withdraw;

import android.content.Intent;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XAppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Withdrawing the balance (WithdrawActivity) to the main debit card, with the
 * minimum, the fee and the balance of the system parameters, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {

    /**
     * The inviter, logged in, earns 111.00: the customer it invited pays five orders of 20000 on
     * channel 1 (fee 0.55%+1, the inviter's share 20%) straight through the server.
     */
    private static void inviterWithBalance(String inviter, String invited, String tag) {
        // The inviter is registered first, because the invited customer registers with the
        // inviter's mobile as its third argument. verify returns the customer id that the card and
        // the orders are filed under.
        Backend.register(inviter, "draw1234", "");
        Backend.verify(inviter, "draw1234", "赵提", "622202000800" + tag + "1");
        Backend.register(invited, "draw1234", inviter);
        String id = Backend.verify(invited, "draw1234", "钱付", "622202000800" + tag + "2");
        // The tag makes each test's card numbers unique. With tag "021" the inviter's card ends in
        // 0211, which is what the card line shows.
        String card = "427020000800" + tag + "3";
        Backend.post("addCreditCard.do", "customerId", id, "cardNumber", card, "bindMobile", invited);
        // Each order of 20000 carries a fee of 20000 × 0.55% + 1 = 111. The inviter's 20% of that
        // is 22.20, and five orders give the 111.00 balance.
        for (int i = 0; i < 5; i++) {
            Backend.order(id, invited, card, "20000.0", 1, 2);
        }
        Backend.login(inviter, "draw1234");
        // The screen's minimum and fee come from the system parameters loaded here.
        Backend.loadSystem();
    }

    private static WithdrawActivity open() {
        return Robolectric.buildActivity(WithdrawActivity.class, new Intent()).setup().get();
    }

    @Test
    public void balanceIsWithdrawnToTheMainCard() {
        inviterWithBalance("13800080021", "13800080022", "021");
        WithdrawActivity withdraw = open();
        assertEquals("¥111.00", withdraw.balanceTv.getText().toString());
        assertEquals("中国工商银行（0211）", withdraw.cardTv.getText().toString());
        // The tips line shows a minimum of 100.00 and a fee of 2.00 per withdrawal.
        assertEquals("说明：满¥100.00可提现，提现T+1到账，提现费每次¥2.00", withdraw.tipsTv.getText().toString());
        withdraw.amountEt.setText("100");
        Backend.click(withdraw.findViewById(R.id.submitBtn));
        Backend.waitForFinish(withdraw);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The balance left is 111.00 − 100.00 − 2.00 fee = 9.00.
        assertEquals(9.0, XAppData.getUser().getWfqbBalance(), 0.001);
    }

    @Test
    public void tooSmallOrTooLargeAmountsAreRefused() {
        inviterWithBalance("13800080023", "13800080024", "023");
        WithdrawActivity withdraw = open();
        // The screen checks each amount locally against a dialog: empty, below the 100.00 minimum,
        // and above the 111.00 balance.
        String[][] steps = {
                {"", "请输入提现金额"},
                {"99.99", "提现金额不能小于100.00元"},
                {"111.01", "提现金额不能大于可提现余额111.00元"},
        };
        for (String[] step : steps) {
            withdraw.amountEt.setText(step[0]);
            Backend.click(withdraw.findViewById(R.id.submitBtn));
            assertEquals(step[1], Backend.dialogMessage());
        }
        // 110 passes the screen's bounds, since 100 ≤ 110 ≤ 111, but with the 2.00 fee it comes to
        // 112.00, above the balance. The refusal is a toast, the screen stays open, and the server
        // balance is still 111.00.
        withdraw.amountEt.setText("110");
        Backend.click(withdraw.findViewById(R.id.submitBtn));
        Backend.waitForToast("余额不足");
        assertFalse(withdraw.isFinishing());
        assertEquals(111.0, Backend.post("queryCustomerStatistics.do", "customerId", XAppData.getInstance().getId())
                .getAsJsonObject().get("wfqbBalance").getAsDouble(), 0.001);
    }
}
