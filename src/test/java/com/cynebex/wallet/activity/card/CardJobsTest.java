/*
 * Drives the card screens end to end, each test starting from a customer registered, verified with
 * a debit card and logged in through Backend. The tests add a credit card from the manage screen,
 * add a debit card with a branch picked from a searchable list, delete a card and change the main
 * card, and check the form messages in the order they appear. Fragments are found by class and,
 * for CardManageFrag, by door: door 0 holds the credit list and door 1 the debit list. Results
 * arrive asynchronously, so checks wait on a condition through Backend.waitUntil instead of
 * asserting at once.
 */
package com.cynebex.wallet.activity.card;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.set.BankBranchListActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.bean.BankBranchBean;
import com.cynebex.wallet.bean.BankCardBean;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.widget.SearchBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a credit and a debit card, managing the cards, and the rules of the
 * card forms, run from the screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /** A verified customer (its main debit card from auth3), logged in. */
    static void verifiedUser(String mobile, String debitCard) {
        // Register, verify and login run in this order with one mobile and password; the name
        // passed to verify is what the credit form later shows prefilled.
        Backend.register(mobile, "card1234", "");
        Backend.verify(mobile, "card1234", "李卡", debitCard);
        Backend.login(mobile, "card1234");
    }

    /**
     * Waits until the view's value equals the expected text, since the bank name appears some time
     * after a card number is typed, not at once.
     */
    static void waitForValue(final CardInputView view, final String value) {
        Backend.waitUntil("the value " + value, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(view.getValue());
            }
        });
    }

    /**
     * Returns the first fragment of the given type; a door of -1 skips the door test, while any
     * other door also needs the fragment to be a CardManageFrag with that door, so a non-negative
     * door only suits that type. Throws AssertionError when nothing matches.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, int door) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && (door < 0 || ((CardManageFrag) fragment).getDoor() == door)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Looks the list up inside the fragment's own view, so the fragment must already have created
     * its view.
     */
    static ListView list(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.listView);
    }

    /**
     * Asks the server directly for the logged-in customer's cards through the given api and counts
     * the JSON array returned, checking stored state rather than the screen.
     */
    static int cardCount(String api) {
        return Backend.post(api, "customerId", XAppData.getInstance().getId()).getAsJsonArray().size();
    }

    @Test
    public void creditCardIsAddedFromTheManageScreen() {
        verifiedUser("13800080001", "6222020008000011");
        CardManageActivity manage = Robolectric.buildActivity(CardManageActivity.class, new Intent()).setup().get();
        ListView creditList = list(page(manage, CardManageFrag.class, 0));
        // The first image menu of the toolbar starts CardAddActivity; Robolectric only records the
        // start, so the recorded intent is used to build the add screen by hand.
        manage.getToolbar().getToolbar().getImageMenu(0).performClick();
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(CardAddActivity.class.getName(), next.getComponent().getClassName());
        CardAddActivity add = Robolectric.buildActivity(CardAddActivity.class, next).setup().get();
        CardCreditAddFrag form = page(add, CardCreditAddFrag.class, -1);
        // The credit form comes prefilled with the verified user's name and id card.
        assertEquals("李卡", form.nameView.getValue());
        assertEquals(XAppData.getUser().getIdCard(), form.idCardView.getValue());

        // A number the form treats as a debit card raises a warning dialog; a credit card number
        // is then typed and its bank resolves.
        form.cardNumView.setValue("6228480008000012");
        Backend.waitForDialog("本卡为借记卡，请使用信用卡");
        form.cardNumView.setValue("4270200008000013");
        waitForValue(form.accountBankView, "中国工商银行");
        form.mobileView.setValue("13800080001");
        Backend.click(form.getView().findViewById(R.id.submitBtn));
        Backend.waitForFinish(add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The credit list on the manage screen updates after the add screen finishes, so wait for
        // its one row.
        waitForRows(creditList, 1);
        assertEquals("4270200008000013", ((BankCardBean) creditList.getAdapter().getItem(0)).getCardNumber());
    }

    @Test
    public void debitCardIsAddedWithABranchFoundByNameOrPinyin() {
        verifiedUser("13800080002", "6222020008000021");
        Intent intent = new Intent().putExtra("xx_key_door", 1);
        CardAddActivity add = Robolectric.buildActivity(CardAddActivity.class, intent).setup().get();
        CardDebitAddFrag form = page(add, CardDebitAddFrag.class, -1);
        form.cardNumView.setValue("4270200008000022");
        Backend.waitForDialog("本卡为贷记卡，请使用借记卡");
        form.cardNumView.setValue("6222020008000023");
        waitForValue(form.accountBankView, "中国工商银行");

        // Picking a branch starts BankBranchListActivity for a result; the request is captured,
        // built as its own activity, and its result is passed back through Backend.handBack.
        form.accountChildBankView.findViewById(R.id.selectIv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(BankBranchListActivity.class.getName(), request.intent.getComponent().getClassName());
        BankBranchListActivity branches = Robolectric.buildActivity(BankBranchListActivity.class, request.intent)
                .setup().get();
        final ListView branchList = (ListView) branches.findViewById(R.id.listView);
        final EditText keyword = (EditText) ((SearchBar) branches.findViewById(R.id.searchBar))
                .findViewById(R.id.keywordEt);
        // The search filters by Chinese name and by pinyin: four rows unfiltered, one for a city
        // name, four again when cleared, and one for a pinyin prefix.
        waitForRows(branchList, 4);
        keyword.setText("上海");
        waitForRows(branchList, 1);
        keyword.setText("");
        waitForRows(branchList, 4);
        keyword.setText("zhongguogongshangyinxingshen");
        waitForRows(branchList, 1);
        assertEquals("中国工商银行深圳分行营业部", ((BankBranchBean) branchList.getAdapter().getItem(0)).getBranchName());
        branchList.performItemClick(null, 0, 0);
        assertTrue(branches.isFinishing());
        Backend.handBack(add, request.intent, branches);
        assertEquals("中国工商银行深圳分行营业部", form.accountChildBankView.getValue());

        form.mobileView.setValue("13800080002");
        Backend.click(form.getView().findViewById(R.id.submitBtn));
        Backend.waitForFinish(add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Two debit cards: the main one from verification plus the one just added.
        assertEquals(2, cardCount("queryDebitCard.do"));
    }

    /**
     * Waits for an exact row count, so it also serves to wait for a list to become empty.
     */
    private static void waitForRows(final ListView list, final int rows) {
        Backend.waitUntil(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == rows;
            }
        });
    }

    @Test
    public void cardsAreListedDeletedAndTheMainCardChanged() {
        verifiedUser("13800080003", "6222020008000031");
        String id = XAppData.getInstance().getId();
        // Cards are added through the api so the screen opens with one credit and two debit cards.
        Backend.post("addCreditCard.do", "customerId", id, "cardNumber", "4270200008000032", "bindMobile", "13800080003");
        Backend.post("addDebitCard.do", "customerId", id, "cardNumber", "6228480008000033",
                "bankBranchName", "中国农业银行北京市分行营业部", "bindMobile", "13800080003");
        CardManageActivity manage = Robolectric.buildActivity(CardManageActivity.class, new Intent()).setup().get();
        final ListView credit = list(page(manage, CardManageFrag.class, 0));
        final ListView debit = list(page(manage, CardManageFrag.class, 1));
        waitForRows(credit, 1);
        waitForRows(debit, 2);

        // Deleting asks for confirmation; the right dialog button confirms, after which both the
        // list and the server show no credit card.
        row(credit, 0).findViewById(R.id.deleteBt).performClick();
        assertEquals("确定删除么？", Backend.dialogMessage());
        Backend.dialogView(R.id.bt_right).performClick();
        waitForRows(credit, 0);
        assertEquals(0, cardCount("queryCreditCard.do"));

        // The main card is first in the debit list, marked by its icon and shown without a delete
        // button.
        View main = row(debit, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainCardIv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.deleteBt).getVisibility());
        // Making the second card main reorders the list, so the wait is for its number to reach
        // position 0.
        row(debit, 1).findViewById(R.id.setMainBt).performClick();
        Backend.waitUntil("the new main card first", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "6228480008000033".equals(((BankCardBean) debit.getAdapter().getItem(0)).getCardNumber());
            }
        });
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((BankCardBean) debit.getAdapter().getItem(0)).isMainCard());
    }

    /**
     * Asks the adapter for a new view of the row at the position, with no view to reuse, so its
     * buttons can be found and clicked.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void formsCheckTheirFieldsInOrder() {
        verifiedUser("13800080004", "6222020008000041");
        CardAddActivity add = Robolectric.buildActivity(CardAddActivity.class, new Intent()).setup().get();
        CardCreditAddFrag credit = page(add, CardCreditAddFrag.class, -1);
        CardDebitAddFrag debit = page(add, CardDebitAddFrag.class, -1);
        View submit = credit.getView().findViewById(R.id.submitBtn);
        Backend.click(submit);
        assertEquals("请输入卡号", Backend.dialogMessage());
        credit.cardNumView.setValue("9999990008000042");
        Backend.waitForToast("未查询到开户行");
        Backend.click(submit);
        assertEquals("未查询到卡片开户行，请核对您的卡号", Backend.dialogMessage());
        credit.cardNumView.setValue("4270200008000043");
        waitForValue(credit.accountBankView, "中国工商银行");
        // Cutting the number down to six digits clears the resolved bank at once, with no wait.
        credit.cardNumView.setValue("427020");
        assertEquals("", credit.accountBankView.getValue());
        credit.cardNumView.setValue("4270200008000043");
        waitForValue(credit.accountBankView, "中国工商银行");
        credit.mobileView.setValue("1380008");
        Backend.click(submit);
        assertEquals("请输入正确的手机号码", Backend.dialogMessage());

        // Closes the open dialog before the debit checks so the next message read comes from them.
        DialogManager.dismiss();
        // Branch picking asks for a card number first and then starts no activity.
        debit.accountChildBankView.findViewById(R.id.selectIv).performClick();
        assertEquals("请先输入卡号", Backend.dialogMessage());
        assertNull(shadowOf(add).getNextStartedActivity());
        debit.cardNumView.setValue("6222020008000044");
        waitForValue(debit.accountBankView, "中国工商银行");
        Backend.click(debit.getView().findViewById(R.id.submitBtn));
        assertEquals("请选择支行", Backend.dialogMessage());
    }
}
