/*
 * Pins down StringUtil's mobile and money rules, TimeUtil's date parsing, comparison and time
 * windows, and MoneyEditText's clamping to a maximum. Two tests change the JVM default time zone
 * or locale and restore it in finally, so other tests in the same process still see the original
 * defaults.
 */
package com.lanrivan.core.util;

import com.lanrivan.core.base.BaseApp;
import com.lanrivan.core.widget.MoneyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The text, money and time rules the app's forms and lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class CoreRulesTest {

    @Test
    public void mobileCheckAcceptsElevenDigitMobilesOnly() {
        assertTrue(StringUtil.isMobile("13812345678"));
        // A leading 1 alone is not enough: a second digit of 2 is rejected.
        assertFalse(StringUtil.isMobile("12812345678"));
        // Ten digits are one too few.
        assertFalse(StringUtil.isMobile("1381234567"));
        assertFalse(StringUtil.isMobile("1381234567a"));
        assertFalse(StringUtil.isMobile(""));
        // Null gives false instead of throwing.
        assertFalse(StringUtil.isMobile(null));
        // The four middle digits are masked, keeping the first three and the last four.
        assertEquals("138****5678", StringUtil.getSecretMobile("13812345678"));
    }

    @Test
    public void moneyHasTwoDecimals() {
        assertEquals("3.00", StringUtil.parseMoney2(3));
        // The third decimal rounds up to 12.35 instead of being cut off.
        assertEquals("12.35", StringUtil.parseMoney2(12.345));
        // A value below one keeps its leading zero and is padded to two decimals.
        assertEquals("0.10", StringUtil.parseMoney2(0.1));
    }

    @Test
    public void datesCompareInTheirPattern() {
        // The first date being earlier gives -1.
        assertEquals(-1, TimeUtil.compareDate("2024-03-05", "2024-03-06", TimeUtil.S_YYYY_MM_DD));
        // The two-argument overload uses a default pattern that includes seconds, so a one-second
        // difference counts.
        assertEquals(1, TimeUtil.compareDate("2024-03-06 00:00:01", "2024-03-06 00:00:00"));
        assertEquals(0, TimeUtil.compareDate("2024-03-06", "2024-03-06", TimeUtil.S_YYYY_MM_DD));
        // what does not parse counts as equal
        assertEquals(0, TimeUtil.compareDate("gestern", "2024-03-06", TimeUtil.S_YYYY_MM_DD));
        // A single-digit month and day are zero-padded.
        assertEquals("2024-03-05", TimeUtil.getYYYYMMdd("2024-3-5"));
        // The day is dropped and the month is padded.
        assertEquals("2024-03", TimeUtil.getYYYYMM("2024-3-5"));
    }

    @Test
    public void daysAreLocal() throws Exception {
        // TimeUtil's shared formatters keep the zone they are made in: made here, before the switch
        TimeUtil.getYYYYMMdd();
        TimeZone zone = TimeZone.getDefault();
        try {
            // Shanghai has a fixed UTC+8 offset with no daylight saving, so the chosen hours fall
            // on plain local days.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            // This formatter is made after the switch, so it parses in the Shanghai zone.
            SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long early = local.parse("2024-03-06 01:00").getTime();
            assertTrue(TimeUtil.isSameDate(early, local.parse("2024-03-06 12:00").getTime()));
            // 23:00 on the 5th is only two hours before 01:00, yet it is expected to count as a
            // different day, so the comparison goes by local calendar day and not by elapsed time.
            assertFalse(TimeUtil.isSameDate(early, local.parse("2024-03-05 23:00").getTime()));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void moneyFieldFallsBackToItsMaximumInAnyLocale() {
        Locale locale = Locale.getDefault();
        try {
            // German formatting uses a comma as the decimal separator; the clamped text must still
            // read 99.5.
            Locale.setDefault(Locale.GERMANY);
            MoneyEditText field = new MoneyEditText(RuntimeEnvironment.getApplication());
            field.setMaxMoney(99.5);
            // 120 is above the 99.5 maximum, so the field's text is replaced with the maximum.
            field.setText("120");
            assertEquals("99.5", field.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void tradingWindowFollowsTheClock() {
        // The windows below are built as now plus or minus a few minutes, formatted as HH:mm.
        Calendar now = Calendar.getInstance();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        Calendar before = (Calendar) now.clone();
        before.add(Calendar.MINUTE, -2);
        Calendar after = (Calendar) now.clone();
        after.add(Calendar.MINUTE, 2);
        Calendar later = (Calendar) now.clone();
        later.add(Calendar.MINUTE, 4);

        // The whole-day window ends at 23:59, so the check is waived when it runs during hour 23.
        assertTrue(TimeUtil.isInTime("00:00-23:59") || now.get(Calendar.HOUR_OF_DAY) == 23);
        // From two minutes before to two minutes after contains now.
        assertTrue(TimeUtil.isInTime(hm.format(before.getTime()) + "-" + hm.format(after.getTime())));
        // A window that starts two minutes ahead does not contain now.
        assertFalse(TimeUtil.isInTime(hm.format(after.getTime()) + "-" + hm.format(later.getTime())));
        // a window across midnight: from after now to before now covers the rest of the day only
        assertFalse(TimeUtil.isInTime(hm.format(after.getTime()) + "-" + hm.format(before.getTime())));
        assertFalse(TimeUtil.isInTime(""));
        // Text without a dash is not a window.
        assertFalse(TimeUtil.isInTime("08:00"));
    }
}
