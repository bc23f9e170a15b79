/*
 * Runs the settings screens under Robolectric, using Backend to log accounts in where a screen
 * shows the user. It checks what each screen shows and which intents and results it produces.
 * Values picked through another activity are checked by following the queued intent, playing that
 * screen and handing its result back through Backend.handBack. The pick helper sets a date through
 * Backend.pickDate and returns the text the screen should show for that offset.
 */
package com.cynebex.wallet.activity.set;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import com.cynebex.wallet.Backend;
import com.cynebex.wallet.R;
import com.lanrivan.core.activity.picker.PickerActivity;
import com.lanrivan.core.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.cynebex.wallet.Backend.text;
import static com.cynebex.wallet.activity.set.Ui.click;
import static com.cynebex.wallet.activity.set.Ui.clickForToast;
import static com.cynebex.wallet.activity.set.Ui.follow;
import static com.cynebex.wallet.activity.set.Ui.open;
import static com.cynebex.wallet.activity.set.Ui.tip;
import static com.cynebex.wallet.activity.set.Ui.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screens against the stand-in server: user info, about, customer service, feedback,
 * and the time picker nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void userInfoShowsTheStoredUserAndAboutTheVersionName() {
        Backend.register("13800060061", "info1234", "");
        Backend.login("13800060061", "info1234");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        assertEquals("no signed name yet: the masked mobile", "138****0061", text(info, R.id.nameTv));
        // Masking keeps the first three and last four digits and puts four stars between them.
        assertEquals("138****0061", text(info, R.id.mobileTv));
        assertNotNull(((ImageView) info.findViewById(R.id.avatarIv)).getDrawable());

        SettingActivity setting = open(SettingActivity.class, null);
        click(setting, R.id.aboutBtn);
        AboutActivity about = follow(setting, AboutActivity.class);
        // The about screen prefixes the version name with its label.
        assertEquals("版本号 1.0", text(about, R.id.versionCodeTv));
    }

    @Test
    public void customerServiceListsItsRowsAndTheCallRowsOpenTheDialer() {
        CustomerServiceActivity service = open(CustomerServiceActivity.class,
                new Intent().putExtra("xx_key_title", "联系客服"));
        // The row count and the dialed number both come from the test string array of subtitles,
        // not from fixed values.
        String[] subtitles = RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.test_customer_service_subtitle);
        ListView list = (ListView) service.findViewById(R.id.listView);
        assertEquals(subtitles.length, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertNull("a row without a number calls nobody", shadowOf(service).peekNextStartedActivity());
        // Row 3 starts ACTION_DIAL with a tel: URI built from its subtitle.
        list.performItemClick(null, 3, 3);
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + subtitles[3]), dial.getData());
    }

    @Test
    public void feedbackPicksAServerQuestionTypeAndSendsTheTextWithAContact() {
        Backend.register("13800060051", "feed1234", "");
        Backend.login("13800060051", "feed1234");
        final FeedbackActivity feedback = open(FeedbackActivity.class, new Intent().putExtra("xx_key_title", "意见反馈"));
        // The question types arrive from the server after start, so the test waits until the field
        // is filled.
        Backend.waitUntil("the question types", () -> !text(feedback, R.id.questionTypeTv).isEmpty());
        assertEquals("the first is preselected", "功能建议", text(feedback, R.id.questionTypeTv));

        click(feedback, R.id.questionTypeLayout);
        // The picker receives the four types as a string array extra.
        Intent request = shadowOf(feedback).peekNextStartedActivity();
        assertArrayEquals(new String[]{"功能建议", "操作问题", "收款问题", "其他问题"},
                request.getStringArrayExtra("xx_key_intent"));
        PickerActivity picker = follow(feedback, PickerActivity.class);
        ((ListView) picker.findViewById(R.id.listView)).performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());
        Backend.handBack(feedback, request, picker);
        assertEquals("收款问题", text(feedback, R.id.questionTypeTv));

        click(feedback, R.id.submitBtn);
        // A missing contact is refused in the tip dialog, but missing text comes back as a toast.
        assertEquals("请填写联系方式", tip());
        type(feedback, R.id.contactEt, "13800060051");
        clickForToast(feedback, R.id.submitBtn, "请填写反馈内容");
        assertFalse("an empty text is refused", feedback.isFinishing());
        type(feedback, R.id.suggestEt, "到账时间能否再快一些");
        clickForToast(feedback, R.id.submitBtn, "感谢您的宝贵建议，我们会及时联系您");
        assertTrue(feedback.isFinishing());
    }

    /**
     * Clicking the field opens the date dialog, and the chosen date is today moved by days. The
     * returned TimeUtil.getOldDate(days) is taken as the text for the same offset: negative goes
     * back, positive goes forward.
     */
    private static String pick(Activity screen, int field, int days) {
        click(screen, field);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        Backend.pickDate(date);
        return TimeUtil.getOldDate(days);
    }

    /**
     * The start defaults to a week back and the end to today. A start one day ahead is refused
     * against today's end. An end eight days back is refused against the start seven days back. An
     * end three days ahead is accepted. A start one day ahead is now before the end, but it is
     * refused for lying after today. A start thirty days back is accepted. Submitting returns
     * start and end in that order.
     */
    @Test
    public void timePickerReturnsAStartAndEndAndRefusesAnEndBeforeTheStart() {
        TimePickerActivity times = open(TimePickerActivity.class, null);
        assertEquals(TimeUtil.getOldDate(-7), text(times, R.id.startTimeEt));
        assertEquals(TimeUtil.getYYYYMMdd(), text(times, R.id.endTimeEt));

        pick(times, R.id.startTimeEt, 1);
        assertEquals("开始时间不能大于结束时间", tip());
        pick(times, R.id.endTimeEt, -8);
        assertEquals("结束时间不能小于开始时间", tip());
        String end = pick(times, R.id.endTimeEt, 3);
        pick(times, R.id.startTimeEt, 1);
        assertEquals("开始时间不能大于今天", tip());
        String start = pick(times, R.id.startTimeEt, -30);
        assertEquals(start, text(times, R.id.startTimeEt));
        assertEquals(end, text(times, R.id.endTimeEt));

        click(times, R.id.submitBtn);
        assertEquals(Activity.RESULT_OK, shadowOf(times).getResultCode());
        assertArrayEquals(new String[]{start, end},
                shadowOf(times).getResultIntent().getStringArrayExtra("xx_key_intent"));
    }
}
