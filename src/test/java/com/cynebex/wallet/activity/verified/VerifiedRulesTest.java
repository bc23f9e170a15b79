/*
 * Runs the ID card, selfie and bank card verification screens under Robolectric against the
 * Backend test server, and checks the refusals each screen makes before it moves on. Every test
 * logs in under its own mobile number, so the server's state for one account never meets another
 * test's. The helpers imported from VerifiedJobsTest do the tapping, the photo answers, the typing
 * and the picking. Backend waits for the asynchronous dialogs and toasts, and dialogMessage reads
 * the latest dialog's text. Storage reading is denied before each test, so a screen that needs it
 * must ask for it first.
 */
package com.cynebex.wallet.activity.verified;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.WebActivity;
import com.cynebex.wallet.bean.IDCardBean;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.lanrivan.core.activity.picker.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.cynebex.wallet.Backend.dialogMessage;
import static com.cynebex.wallet.activity.verified.VerifiedJobsTest.login;
import static com.cynebex.wallet.activity.verified.VerifiedJobsTest.pickBranch;
import static com.cynebex.wallet.activity.verified.VerifiedJobsTest.pickRow;
import static com.cynebex.wallet.activity.verified.VerifiedJobsTest.shoot;
import static com.cynebex.wallet.activity.verified.VerifiedJobsTest.tapPhoto;
import static com.cynebex.wallet.activity.verified.VerifiedJobsTest.type;
import static com.cynebex.wallet.activity.verified.VerifiedJobsTest.value;
import static com.cynebex.wallet.activity.verified.VerifiedJobsTest.waitShown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules and error paths the verification jobs rest on: the storage permission, pictures that
 * can't be read, missing fields, the agreement, the debit-only card lookup and the mobile check.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifiedRulesTest {

    /**
     * Runs before every test, so each one starts with the read permission denied on the
     * application shadow, whatever an earlier test granted.
     */
    @Before
    public void noStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void idCardNeedsTheStorageAndReadableSidesWithNameAndNumber() {
        login("13800090011");
        VerifiedIDCardActivity activity = Robolectric.buildActivity(VerifiedIDCardActivity.class).setup().get();
        tapPhoto(activity, R.id.frontPhotoView);
        // With the permission denied, the first tap opens no camera: Robolectric records the
        // permission request as a started activity carrying ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // The screen asks with request code 1000, and for the read permission alone.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The request is never answered through onRequestPermissionsResult; the test grants the
        // permission on the shadow and simply taps again, so this time the check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // a picture without the card's fields: the tip to try again
        tapPhoto(activity, R.id.frontPhotoView);
        shoot(activity, Pictures.selfie());
        Backend.waitForDialog("身份证识别失败，请对正后重新尝试");
        // After a failed read, the front view still shows its photo layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frontPhotoView).findViewById(R.id.photoLayout).getVisibility());
        // a front whose name can't be found is read, but not taken
        tapPhoto(activity, R.id.frontPhotoView);
        // The picture carries only the number line, so the side is recognised but no name is
        // found.
        shoot(activity, Pictures.card("front", "公民身份号码 110101199003081234"));
        // Recognition answers arrive asynchronously, so the test waits for the picture to show
        // before it moves to the other side.
        waitShown(activity, R.id.frontPhotoView);
        tapPhoto(activity, R.id.backPhotoView);
        shoot(activity, Pictures.idCardBack());
        waitShown(activity, R.id.backPhotoView);
        // Submit is already enabled here, because the missing name is checked only when the button
        // is clicked.
        Backend.click(activity.findViewById(R.id.submitBtn));
        assertEquals("未识别到身份证姓名，请重试", dialogMessage());
        // The dialog stops the flow, so no next step is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a new photo of a side that can't be read takes the side's recognition away
        assertTrue(activity.findViewById(R.id.submitBtn).isEnabled());
        tapPhoto(activity, R.id.backPhotoView);
        shoot(activity, Pictures.selfie());
        Backend.waitForDialog("身份证识别失败，请对正后重新尝试");
        // The failed re-shoot of the back takes away that side's recognition, and submit turns off
        // again.
        assertFalse(activity.findViewById(R.id.submitBtn).isEnabled());
    }

    @Test
    public void selfieNeedsAPhotoTheAgreementAndTheIdCardStep() {
        login("13800090012");
        // The bean passed under "xx_key_intent" supplies the name and number from the ID card
        // step, but this account has sent no ID card photos to the server; that is why the server
        // refuses later.
        IDCardBean bean = new IDCardBean();
        bean.setName("王芳");
        bean.setIdNumber("110101199205061248");
        final VerifiedSelfPhotoActivity activity = Robolectric.buildActivity(VerifiedSelfPhotoActivity.class,
                new Intent().putExtra("xx_key_intent", bean)).setup().get();
        View submit = activity.findViewById(R.id.submitBtn);
        Backend.click(activity.findViewById(R.id.agreeCb));
        // The agreement alone is not enough; there is no photo yet.
        assertFalse(submit.isEnabled());

        tapPhoto(activity, R.id.selfPhotoView);
        // The tap opens a chooser intent; the test runs PickerActivity on it and picks row 0, then
        // shoot answers with the selfie.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        pickRow(activity, chooser, Robolectric.buildActivity(PickerActivity.class, chooser).setup().get(), 0);
        shoot(activity, Pictures.selfie());
        // With a photo and the agreement ticked, submit turns on; unticking turns it off again.
        assertTrue(submit.isEnabled());
        Backend.click(activity.findViewById(R.id.agreeCb));
        assertFalse(submit.isEnabled());

        // the server takes the selfie only after the ID card photos
        Backend.click(activity.findViewById(R.id.agreeCb));
        Backend.click(submit);
        // The server refuses the selfie with a toast; the screen opens nothing and stays open.
        Backend.waitForToast("请先完成身份证认证");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        Backend.click(activity.findViewById(R.id.lookProtocolTv));
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), protocol.getComponent().getClassName());
        // The agreement link opens WebActivity on the user protocol page, passed under
        // "xx_key_url".
        assertEquals(SystemFactory.URL_STATIC_PAGE_USER_PROTOCOL, protocol.getStringExtra("xx_key_url"));
    }

    @Test
    public void bankCardTakesOnlyADebitCardWithBranchAndMobile() {
        login("13800090013");
        // Here the permission is granted before the first tap, so the tap goes straight to the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final VerifiedBankCardActivity activity = Robolectric.buildActivity(VerifiedBankCardActivity.class).setup().get();
        tapPhoto(activity, R.id.bankCardView);
        // peekNextStartedActivity only looks at the started intent and does not take it off the
        // queue, unlike getNextStartedActivity.
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        shoot(activity, Pictures.selfie());
        // When the picture can't be read, the screen falls back to typing the card in by hand.
        Backend.waitForDialog("银行卡识别失败，请手动输入银行卡信息");

        // a credit card is refused; no branch without a bank
        type(activity, R.id.cardNumView, "4270201234567890");
        // Typing the number starts the card lookup; a credit card is refused and the bank field
        // stays empty.
        Backend.waitForDialog("本卡为贷记卡，请使用借记卡");
        assertEquals("", value(activity, R.id.accountBankView));
        // The branch selector needs a bank, so with none set it shows a dialog and starts no
        // picker.
        Backend.click(activity.findViewById(R.id.accountChildBankView).findViewById(R.id.selectIv));
        assertEquals("请先输入卡号", dialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a debit card typed by hand, a branch, and a mobile that is not one
        type(activity, R.id.cardNumView, "6228481234567890");
        // The bank name comes from the asynchronous lookup of the typed number, so the test polls
        // until it appears.
        Backend.waitUntil("the bank", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "中国农业银行".equals(value(activity, R.id.accountBankView));
            }
        });
        pickBranch(activity, "上海");
        View submit = activity.findViewById(R.id.submitBtn);
        // A 10-digit mobile keeps submit off; 11 digits turn it on even when the number starts
        // with 12.
        type(activity, R.id.mobileView, "1380009001");
        assertFalse(submit.isEnabled());
        type(activity, R.id.mobileView, "12800090013");
        assertTrue(submit.isEnabled());
        Backend.click(submit);
        // That number passes the length rule but not the format check, which runs on click.
        assertEquals("请输入正确的手机号码", dialogMessage());

        // a shorter number drops the bank and the branch
        type(activity, R.id.cardNumView, "622848");
        assertEquals("", value(activity, R.id.accountBankView));
        assertEquals("", value(activity, R.id.accountChildBankView));
        assertFalse(submit.isEnabled());
    }
}
