package com.lanrivan.core.util;

import com.lanrivan.core.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The text and time rules the app's forms and lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class CoreRulesTest {

    @Test
    public void mobileCheckAcceptsElevenDigitMobilesOnly() {
        assertTrue(StringUtil.isMobile("13812345678"));
        assertFalse(StringUtil.isMobile("12812345678"));
        assertFalse(StringUtil.isMobile("1381234567"));
        assertFalse(StringUtil.isMobile("1381234567a"));
        assertFalse(StringUtil.isMobile(""));
        assertFalse(StringUtil.isMobile(null));
        assertEquals("138****5678", StringUtil.getSecretMobile("13812345678"));
    }

    @Test
    public void moneyHasTwoDecimals() {
        assertEquals("3.00", StringUtil.parseMoney2(3));
        assertEquals("12.35", StringUtil.parseMoney2(12.345));
        assertEquals("0.10", StringUtil.parseMoney2(0.1));
    }

    @Test
    public void datesCompareInTheirPattern() {
        assertEquals(-1, TimeUtil.compareDate("2024-03-05", "2024-03-06", TimeUtil.S_YYYY_MM_DD));
        assertEquals(1, TimeUtil.compareDate("2024-03-06 00:00:01", "2024-03-06 00:00:00"));
        assertEquals(0, TimeUtil.compareDate("2024-03-06", "2024-03-06", TimeUtil.S_YYYY_MM_DD));
        // what does not parse counts as equal
        assertEquals(0, TimeUtil.compareDate("gestern", "2024-03-06", TimeUtil.S_YYYY_MM_DD));
        assertEquals("2024-03-05", TimeUtil.getYYYYMMdd("2024-3-5"));
    }

    @Test
    public void tradingWindowFollowsTheClock() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        Calendar before = (Calendar) now.clone();
        before.add(Calendar.MINUTE, -2);
        Calendar after = (Calendar) now.clone();
        after.add(Calendar.MINUTE, 2);
        Calendar later = (Calendar) now.clone();
        later.add(Calendar.MINUTE, 4);

        assertTrue(TimeUtil.isInTime("00:00-23:59") || now.get(Calendar.HOUR_OF_DAY) == 23);
        assertTrue(TimeUtil.isInTime(hm.format(before.getTime()) + "-" + hm.format(after.getTime())));
        assertFalse(TimeUtil.isInTime(hm.format(after.getTime()) + "-" + hm.format(later.getTime())));
        // a window across midnight: from after now to before now covers the rest of the day only
        assertFalse(TimeUtil.isInTime(hm.format(after.getTime()) + "-" + hm.format(before.getTime())));
        assertFalse(TimeUtil.isInTime(""));
        assertFalse(TimeUtil.isInTime("08:00"));
    }
}
