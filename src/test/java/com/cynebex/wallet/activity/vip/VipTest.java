/*
 * Opens the VIP screen for accounts at levels 0, 1 and 2, which openVip builds through Backend,
 * and checks what each level shows. The upgrade test follows submit from VipActivity to
 * VipQRCodeActivity with the QR code URL. The write permission is first refused and then granted,
 * and the picture is saved as a PNG in Download. The last step is the media scanner broadcast for
 * the saved file. Every account uses its own mobile number, so a level set for one test doesn't
 * reach another.
 */
package com.cynebex.wallet.activity.vip;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.util.TimeUtil;

import stubserver.PaidLevels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static com.cynebex.wallet.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP screen for each level, and the upgrade: the payment QR code fetched, shown and saved
 * to the Download folder.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Both permissions are answered and granted together, because the screen's permission result
     * takes both.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Level 0 leaves the account as registered. A higher level is set straight on the server
     * before login, so the data the screen loads already carries it. The card number ends with the
     * mobile, so every account's card is different.
     */
    private static VipActivity openVip(String mobile, int level) {
        Backend.register(mobile, "vip12345", "");
        Backend.verify(mobile, "vip12345", "郑十", "622202" + mobile);
        if (level > 0) {
            PaidLevels.setLevel(Backend.server(), mobile, level);
        }
        Backend.login(mobile, "vip12345");
        final VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // An empty total count means the screen's data has not arrived yet, so the count being
        // shown marks the screen as loaded.
        Backend.waitUntil("the VIP count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(vip, R.id.totalVipNumberTv).isEmpty();
            }
        });
        return vip;
    }

    @Test
    public void aNormalUserGetsTheQrCodeAndSavesIt() throws Exception {
        VipActivity vip = openVip("13800070040", 0);
        // A level-0 user gets the upgrade button and no tips line.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.submitBtn).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.vipTipsTv).getVisibility());
        vip.findViewById(R.id.submitBtn).performClick();
        // waitForNext blocks until VipActivity starts its next screen. By then the toast has been
        // shown and VipActivity is finishing.
        Intent next = Backend.waitForNext(vip, "the QR code screen");
        assertEquals("支付完成后升级为VIP", ShadowToast.getTextOfLatestToast());
        assertTrue(vip.isFinishing());
        assertEquals(VipQRCodeActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("xx_key_intent");
        // The URL is the assertion message, so a failure prints it. It must point at the test
        // server and end in .png.
        assertTrue(url, url.startsWith(Backend.server().getBaseUrl()) && url.endsWith(".png"));

        final VipQRCodeActivity qr = Robolectric.buildActivity(VipQRCodeActivity.class, next).setup().get();
        // The QR code picture is fetched asynchronously; a BitmapDrawable in the view means it has
        // loaded.
        Backend.waitUntil("the QR code shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) qr.findViewById(R.id.qrCodeIv)).getDrawable() instanceof BitmapDrawable;
            }
        });
        qr.findViewById(R.id.saveBtn).performClick();
        // The first save asks for WRITE.
        assertEquals(WRITE, shadowOf(qr).getLastRequestedPermission().requestedPermissions[0]);
        // The test delivers the result itself, with request code 10 and both permissions denied,
        // and the screen answers with the "authorisation failed" toast.
        qr.onRequestPermissionsResult(10, new String[]{WRITE, READ},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(WRITE, READ);
        // Idling the main looper runs any pending work before the second click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        qr.findViewById(R.id.saveBtn).performClick();
        // The success tip is a DialogManager dialog, shown once the save finishes.
        Backend.waitUntil("the saved tip", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DialogManager.dialog != null && DialogManager.dialog.isShowing();
            }
        });
        assertEquals("保存成功，请用微信打开扫码支付", Backend.dialogMessage());
        // The last broadcast is the media scanner scan, and its data URI holds the saved file's
        // path.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download"), saved.getParentFile());
        // A PNG file starts with byte 0x89 followed by "PNG", so bytes 1 to 3 read "PNG" when the
        // file was written as a PNG.
        assertEquals("PNG", new String(Files.readAllBytes(saved.toPath()), 1, 3, "ISO-8859-1"));
    }

    @Test
    public void aVipSeesTheEndDateAndAPartnerItsStatus() {
        VipActivity vip = openVip("13800070041", 1);
        assertEquals("恭喜，您已是VIP会员", text(vip, R.id.vipTipsTv));
        // The expected end date is 365 days from now, formatted by TimeUtil.getYYYYMMdd.
        long inAYear = System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000;
        assertEquals("到期时间：" + TimeUtil.getYYYYMMdd(inAYear), text(vip, R.id.expireTimeTv));
        assertEquals(View.GONE, vip.findViewById(R.id.submitBtn).getVisibility());
        // Only a lower bound is checked, and the text must parse as an integer.
        assertTrue(Integer.parseInt(text(vip, R.id.totalVipNumberTv)) >= 1);

        VipActivity partner = openVip("13800070042", 2);
        assertEquals("恭喜，您已是合伙人", text(partner, R.id.vipTipsTv));
        // A partner gets neither an end date nor the upgrade button.
        assertEquals(View.GONE, partner.findViewById(R.id.expireTimeTv).getVisibility());
        assertEquals(View.GONE, partner.findViewById(R.id.submitBtn).getVisibility());
    }
}
