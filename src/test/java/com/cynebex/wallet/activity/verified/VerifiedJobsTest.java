/*
 * Runs the identity verification screens under Robolectric: the ID card step, the selfie step and
 * the bank card step, each opened from the intent the previous one started. Static helpers play
 * the screens a step opens. shoot feeds a drawn picture to the camera activity through a system
 * property, pickRow taps a list row, and both hand the result back. pickBranch searches the branch
 * list. Reading, lookups and uploads finish later, so tests wait with Backend.waitUntil on a
 * visible effect, such as a photo hint hiding. The last test runs the whole chain, from the main
 * screen's gate to a user XAppData reports as verified.
 */
package com.cynebex.wallet.activity.verified;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.card.CardInputView;
import com.cynebex.wallet.activity.main.MainActivity;
import com.cynebex.wallet.activity.set.BankBranchListActivity;
import com.cynebex.wallet.activity.withdraw.WithdrawActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.IDCardBean;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.net.factory.UserFactory;
import com.lanrivan.core.activity.picker.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The verification jobs, run as their users run them: the gate, the ID card, the
 * selfie, and the bank card that completes the chain to a verified user.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifiedJobsTest {

    @Before
    public void grantStorage() {
        // Granted in the shadow application before each test, so the screens' storage permission
        // checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Every test account shares one password; the mobile keeps the accounts apart.
     */
    static void login(String mobile) {
        Backend.register(mobile, "verify123", "");
        Backend.login(mobile, "verify123");
    }

    /** Waits until the photo view shows its picture (the hint over it is gone once read). */
    static void waitShown(final Activity activity, final int photoView) {
        Backend.waitUntil("the picture read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The photo view is a compound view, so its inner photoLayout is looked up within
                // it.
                return activity.findViewById(photoView).findViewById(R.id.photoLayout).getVisibility() == View.GONE;
            }
        });
    }

    /** Plays the camera screen the host opened, the picture standing for the shot. */
    static void shoot(Activity host, File picture) {
        // The property is set only around setup and cleared straight after, so it applies to this
        // camera screen alone.
        System.setProperty(CameraActivity.PICTURE_PROPERTY, picture.getPath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        System.clearProperty(CameraActivity.PICTURE_PROPERTY);
        // The camera's result goes to the host with the intent it was started by.
        Backend.handBack(host, intent, camera);
    }

    /** Taps the row of the list screen the host opened (the picker, the branch list). */
    static void pickRow(Activity host, Intent intent, Activity opened, int row) {
        AdapterView<?> list = opened.findViewById(R.id.listView);
        // getView builds a real row view, so the item click carries one.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Backend.handBack(host, intent, opened);
    }

    /**
     * Opens the branch list from the bank card step, searches the bank's branches as the user
     * types, once they have loaded, and picks the one left.
     */
    static void pickBranch(Activity bank, String keyword) {
        // The select icon inside the branch field opens the branch list.
        Backend.click(bank.findViewById(R.id.accountChildBankView).findViewById(R.id.selectIv));
        Intent intent = shadowOf(bank).getNextStartedActivity();
        assertEquals(BankBranchListActivity.class.getName(), intent.getComponent().getClassName());
        BankBranchListActivity branches = Robolectric.buildActivity(BankBranchListActivity.class, intent).setup().get();
        final AdapterView<?> list = branches.findViewById(R.id.listView);
        // More than one row means the branches have loaded. The keyword then narrows the list to
        // exactly one row.
        Backend.waitUntil("the bank's branches", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 1;
            }
        });
        ((EditText) branches.findViewById(xcow.core.R.id.keywordEt)).setText(keyword);
        Backend.waitUntil("the branch searched", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        // Row 0 is the only row left after the search.
        pickRow(bank, intent, branches, 0);
    }

    static void tapPhoto(Activity activity, int photoView) {
        Backend.click(activity.findViewById(photoView).findViewById(R.id.photoLayout));
    }

    static String value(Activity activity, int cardInputView) {
        return ((TextView) activity.findViewById(cardInputView).findViewById(R.id.valueEt)).getText().toString();
    }

    static void type(Activity activity, int cardInputView, String text) {
        ((CardInputView) activity.findViewById(cardInputView)).setValue(text);
    }

    /** The ID card step from the given start: both sides read and uploaded; returns the selfie step's intent. */
    static Intent idCardStep(Intent start) {
        // The controller is kept so the screen can be destroyed after it finishes.
        ActivityController<VerifiedIDCardActivity> screen = Robolectric.buildActivity(VerifiedIDCardActivity.class, start).setup();
        VerifiedIDCardActivity activity = screen.get();
        View submit = activity.findViewById(R.id.submitBtn);
        ImageView front = activity.findViewById(R.id.frontPhotoView).findViewById(R.id.imageView);
        // The placeholder is kept so a changed picture can be proven by identity.
        Drawable placeholder = front.getDrawable();
        tapPhoto(activity, R.id.frontPhotoView);
        shoot(activity, Pictures.idCardFront());
        waitShown(activity, R.id.frontPhotoView);
        assertNotSame(placeholder, front.getDrawable());
        // One side alone leaves submit disabled; both sides enable it.
        assertFalse(submit.isEnabled());
        tapPhoto(activity, R.id.backPhotoView);
        shoot(activity, Pictures.idCardBack());
        waitShown(activity, R.id.backPhotoView);
        assertTrue(submit.isEnabled());

        Backend.click(submit);
        Intent next = Backend.waitForNext(activity, "the selfie step");
        assertEquals(VerifiedSelfPhotoActivity.class.getName(), next.getComponent().getClassName());
        // The fields read from the drawn front travel to the selfie step in the parcelable extra.
        IDCardBean bean = next.getParcelableExtra("xx_key_intent");
        assertEquals("李明", bean.getName());
        assertEquals("110101199003081234", bean.getIdNumber());
        assertTrue(activity.isFinishing());
        screen.destroy();   // releases the OCR engine, as the finished screen does
        return next;
    }

    @Test
    public void leavingTheIdCardStepAsksFirst() {
        login("13800090001");
        VerifiedIDCardActivity idCard = Robolectric.buildActivity(VerifiedIDCardActivity.class, new Intent()).setup().get();
        // The back key opens a confirm dialog. The left button keeps the screen, and the right
        // button finishes it.
        idCard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("您还没有完成认证，确定退出么？", Backend.dialogMessage());
        Backend.click(Backend.dialogView(xcow.core.R.id.bt_left));
        assertFalse(idCard.isFinishing());
        idCard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Backend.click(Backend.dialogView(xcow.core.R.id.bt_right));
        assertTrue(idCard.isFinishing());
    }

    @Test
    public void selfieFromTheGalleryIsUploadedAndOpensTheBankCardStep() throws FileNotFoundException {
        login("13800090003");
        // The selfie step is opened here without the ID card screen, so that screen's upload is
        // made directly. The one-element array lets the callback set a flag the waiting check
        // reads.
        final boolean[] uploaded = {false};
        UserFactory.verifiedIDCardAction(Pictures.idCardFront(), Pictures.idCardBack(), new XCallBack(null) {
            @Override
            public void onSuccess(String rspCode, String rspMsg, String content) {
                uploaded[0] = true;
            }
        });
        Backend.waitUntil("the ID card upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return uploaded[0];
            }
        });
        IDCardBean bean = new IDCardBean();
        bean.setName("李明");
        bean.setIdNumber("110101199003081234");
        VerifiedSelfPhotoActivity activity = Robolectric.buildActivity(VerifiedSelfPhotoActivity.class,
                new Intent().putExtra("xx_key_intent", bean)).setup().get();
        assertEquals("李明", value(activity, R.id.nameView));
        assertEquals("110101199003081234", value(activity, R.id.idNumberView));

        tapPhoto(activity, R.id.selfPhotoView);
        // Tapping the photo opens a picker. Row 1 leads to the gallery, and row 0 leads to the
        // camera in the chain test.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), chooser.getComponent().getClassName());
        pickRow(activity, chooser, Robolectric.buildActivity(PickerActivity.class, chooser).setup().get(), 1);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK + " image/*", gallery.getAction() + " " + gallery.getType());
        Uri picked = Uri.parse("content://media/external/images/media/9");
        // The content resolver is given the drawn selfie as the stream for the picked URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(Pictures.selfie()));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked picture is copied into the app's files directory before it is shown.
        assertTrue(new File(activity.getFilesDir(), "selfPic.jpg").length() > 0);
        waitShown(activity, R.id.selfPhotoView);

        View submit = activity.findViewById(R.id.submitBtn);
        // Submit stays disabled until the agree box is checked.
        assertFalse(submit.isEnabled());
        Backend.click(activity.findViewById(R.id.agreeCb));
        assertTrue(submit.isEnabled());
        Backend.click(submit);
        Intent next = Backend.waitForNext(activity, "the bank card step");
        assertEquals(VerifiedBankCardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wholeChainFromTheGateToAVerifiedUser() {
        login("13800090004");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mainScreen.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.verifiedTipView).getVisibility());
        Backend.click(main.findViewById(3));   // the mine tab
        View withdraw = main.findViewById(R.id.withdrawBt);
        Backend.click(withdraw);
        // The gate refuses withdrawal before verification. Its right button starts the ID card
        // step, whose intent idCardStep takes.
        assertEquals("请先完成认证", Backend.dialogMessage());
        Backend.click(Backend.dialogView(xcow.core.R.id.bt_right));
        Intent selfieStart = idCardStep(shadowOf(main).getNextStartedActivity());

        // selfie through the camera
        VerifiedSelfPhotoActivity selfie = Robolectric.buildActivity(VerifiedSelfPhotoActivity.class, selfieStart).setup().get();
        tapPhoto(selfie, R.id.selfPhotoView);
        Intent chooser = shadowOf(selfie).getNextStartedActivity();
        pickRow(selfie, chooser, Robolectric.buildActivity(PickerActivity.class, chooser).setup().get(), 0);
        shoot(selfie, Pictures.selfie());
        Backend.click(selfie.findViewById(R.id.agreeCb));
        Backend.click(selfie.findViewById(R.id.submitBtn));
        Intent bankStart = Backend.waitForNext(selfie, "the bank card step");

        // the bank card: read, looked up, branch picked, mobile typed
        final VerifiedBankCardActivity bank = Robolectric.buildActivity(VerifiedBankCardActivity.class, bankStart).setup().get();
        tapPhoto(bank, R.id.bankCardView);
        shoot(bank, Pictures.debitCard());
        // The number is compared without the spaces the picture prints between groups, and the
        // bank field shows the full name from the lookup.
        Backend.waitUntil("the card read and its bank looked up (full name)", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "中国工商银行".equals(value(bank, R.id.accountBankView)) && "6222021234567890123".equals(value(bank, R.id.cardNumView));
            }
        });
        pickBranch(bank, "北京");
        assertEquals("中国工商银行北京市分行营业部", value(bank, R.id.accountChildBankView));
        View submit = bank.findViewById(R.id.submitBtn);
        // Submit stays disabled until the mobile is typed.
        assertFalse(submit.isEnabled());
        type(bank, R.id.mobileView, "13800090004");
        assertTrue(submit.isEnabled());
        Backend.click(submit);

        // verified: the home screen refreshes the user; back on the main screen the mine tab does
        // too, and the gate lets the user through
        Backend.waitUntil("the verification and the home's refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bank.isFinishing() && XAppData.isAuth()
                        && main.findViewById(R.id.verifiedTipView).getVisibility() == View.GONE;
            }
        });
        // The verification reports its success in a toast.
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        User user = XAppData.getUser();
        // The card info is the bank's full name followed by the card's last four digits, 0123
        // here, in full-width brackets.
        assertEquals("李明 110101199003081234 中国工商银行（0123）",
                user.getSignedName() + " " + user.getIdCard() + " " + user.getMainCardInfo());
        // After verification, the first tile of the home portal grid carries the record title.
        assertEquals(main.getString(R.string.home_portal_record),
                ((TextView) ((AdapterView<?>) main.findViewById(R.id.portalGv)).getAdapter().getView(0, null, null)
                        .findViewById(R.id.titleTv)).getText().toString());
        final TextView mineName = main.findViewById(R.id.nameTv);
        // Pausing and resuming the main screen makes the mine tab refresh, after which its name
        // field shows the signed name.
        mainScreen.pause().resume();
        Backend.waitUntil("the mine screen's refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "李明".equals(mineName.getText().toString());
            }
        });
        // Once verified, the withdraw button starts WithdrawActivity without the gate dialog.
        Backend.click(withdraw);
        assertEquals(WithdrawActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
