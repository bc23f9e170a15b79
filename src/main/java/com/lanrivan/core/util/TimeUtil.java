/*
 * Converts between millisecond timestamps and date-time text in a fixed set of patterns, and
 * builds short relative labels for lists and feeds. Many methods share the static SimpleDateFormat
 * instances below, which use the device's default time zone and locale, so text formatted by one
 * method parses back to the same instant in another. Wherever text is parsed as a date, a failure
 * is caught and replaced by a fallback: the input text unchanged, 0, an empty string or a
 * comparison result of 0. The Android Time class drives the day checks in formatTimeString and the
 * clock window in isInTime.
 */
package com.lanrivan.core.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {
	/**
	 * Pattern strings back the formatters below; formatDisplayTime and compareDate also fall back
	 * to S_YYYY_MM_DD_HH_MM_SS when given no pattern.
	 */
	public static String S_HH_MM = "HH:mm";
	public static String S_YYYY_MM_DD = "yyyy-MM-dd";
	public static String S_YYYY_MM = "yyyy-MM";
	public static String S_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
	public static String S_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
	public static String S_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
	public static String S_YYYY_MM_DD_HH_MM_SS_SS = "yyyy-MM-dd HH:mm:ss:SS";
	public static String S_MM_DD = "MM-dd";

	/**
	 * Shared formatters, created once at class load and reused by every method that names them.
	 */
	public static SimpleDateFormat HH_MM = new SimpleDateFormat(S_HH_MM);
	public static SimpleDateFormat YYYY_MM_DD = new SimpleDateFormat(S_YYYY_MM_DD);
	public static SimpleDateFormat YYYY_MM = new SimpleDateFormat(S_YYYY_MM);
	public static SimpleDateFormat YYYY_MM_DD_HH_MM = new SimpleDateFormat(S_YYYY_MM_DD_HH_MM);
	public static SimpleDateFormat YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat(S_YYYY_MM_DD_HH_MM_SS);
	public static SimpleDateFormat YYYYMMDDHHMMSS = new SimpleDateFormat(S_YYYYMMDDHHMMSS);
	/**
	 * SS is milliseconds with at least two digits, so 5 ms prints as 05 and 123 ms as 123.
	 */
	public static SimpleDateFormat YYYY_MM_DD_HH_MM_SS_SS = new SimpleDateFormat(S_YYYY_MM_DD_HH_MM_SS_SS);
	public static SimpleDateFormat MM_DD = new SimpleDateFormat(S_MM_DD);
	/**
	 * 年-月-日
	 */
	public static String getYYYYMMdd() {
		return YYYY_MM_DD.format(new Date());
	}
	/**
	 * 年-月
	 */
	public static String getYYYYMM() {
		return YYYY_MM.format(new Date());
	}

	/**
	 * Parsing and reformatting puts loosely written input into canonical form, e.g. a month
	 * written as 3 comes back as 03.
	 */
	public static String getYYYYMMdd(String dateStr) {
		try {
			Date date = YYYY_MM_DD.parse(dateStr);
			dateStr = getYYYYMMdd(date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// On a parse failure the caller gets its own text back unchanged.
		return dateStr;
	}

	public static String getYYYYMM(String dateStr) {
		try {
			Date date = YYYY_MM.parse(dateStr);
			dateStr = getYYYYMM(date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateStr;
	}
	/**
	 * 转换时间
	 *
	 * @param dateStr
	 *            被转换时间
	 * @param format
	 *            转换格式
	 * @return String
	 */
	public static String parse(String dateStr, SimpleDateFormat format) {
		try {
			// The input must be yyyy-MM-dd HH:mm:ss whatever the format argument is; format only
			// shapes the output.
			Date date = YYYY_MM_DD_HH_MM_SS.parse(dateStr);
			dateStr = format.format(new Date(date.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * 转换时间
	 *
	 * @param times
	 *            毫秒
	 * @param format
	 *            转换格式
	 * @return String
	 */
	public static String parse(long times, String format) {
		// A new formatter per call, so any pattern text works; an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.format(new Date(times));
	}

	public static String getYYYYMMdd(long time) {
		return YYYY_MM_DD.format(new Date(time));
	}

	public static String getYYYYMM(long time) {
		return YYYY_MM.format(new Date(time));
	}

	/**
	 * 年-月-日 转换为long
	 */
	public static long toYYYYMMdd(String times) {
		// 0 is returned on failure, which cannot be told apart from the epoch instant itself.
		long l = 0;
		try {
			Date d = YYYY_MM_DD.parse(times);
			l = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * 年-月-日 时:分
	 */
	public static String getYYYYMMddHHmm() {
		return YYYY_MM_DD_HH_MM.format(new Date());
	}

	public static String getYYYYMMddHHmm(String dateStr) {
		try {
			Date date = YYYY_MM_DD_HH_MM.parse(dateStr);
			dateStr = getYYYYMMddHHmm(date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	public static String getYYYYMMddHHmm(long time) {
		return YYYY_MM_DD_HH_MM.format(new Date(time));
	}

	/**
	 * 年-月-日 时：分 转换为long
	 */
	public static long toYYYYMMddHHmm(String times) {
		long l = 0;
		try {
			Date d = YYYY_MM_DD_HH_MM.parse(times);
			l = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * 年-月-日 时:分:秒
	 */
	public static String getYYYYMMddHHmmss() {
		return YYYY_MM_DD_HH_MM_SS.format(new Date());
	}

	/**
	 * 年月日时分秒（无分隔符）
	 */
	public static String getYYYYMMDDHHMMSS() {
		return YYYYMMDDHHMMSS.format(new Date());
	}

	public static String getYYYYMMddHHmmss(long time) {
		return YYYY_MM_DD_HH_MM_SS.format(new Date(time));
	}

	/**
	 * 年-月-日 时：分：秒 转换为long
	 */
	public static long toYYYYMMddHHmmss(String times) {
		long l = 0;
		try {
			Date d = YYYY_MM_DD_HH_MM_SS.parse(times);
			l = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * 年-月-日 时:分:秒:毫秒
	 */
	public static String getYYYYMMddHHmmssSS() {
		return YYYY_MM_DD_HH_MM_SS_SS.format(new Date());
	}

	public static String getYYYYMMddHHmmssSS(long time) {
		return YYYY_MM_DD_HH_MM_SS_SS.format(new Date(time));
	}

	/**
	 * 年-月-日 时:分:秒:毫秒 转换为long
	 */
	public static long toYYYYMMddHHmmssSS(String times) {
		long l = 0;
		try {
			Date d = YYYY_MM_DD_HH_MM_SS_SS.parse(times);
			l = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * 列表格式化时间显示
	 */
	public static String formatTimeString(long when) {
		// Year and day-of-year of the timestamp and of now choose both the pattern and the label.
		Time then = new Time();
		then.set(when);
		Time now = new Time();
		now.setToNow();
		String formatStr;
		if (then.year != now.year) {
			formatStr = "yyyy/MM/dd";
		} else if (then.yearDay != now.yearDay) {
			formatStr = "MM/dd";
		} else {
			formatStr = "HH:MM";
		}
		String temp;
		// On the same day the label replaces the formatted time, so the pattern from the same-day
		// branch is never used for output.
		if (then.year == now.year && then.yearDay == now.yearDay) {
			temp = "今天";
		} else if (then.year == now.year && now.yearDay - then.yearDay == 1) {
			temp = "昨天";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
			temp = sdf.format(when);
			// Only five-character results (the MM/dd form) lose a leading zero, e.g. 03/15 becomes
			// 3/15.
			if (null != temp && temp.length() == 5 && temp.substring(0, 1).equals("0"))
				temp = temp.substring(1);
		}
		return temp;
	}

	/**
	 * 返回天
	 */
	public static long getTwoDay(String time1, String time2) {
		long day = 0;
		try {
			Date date = YYYY_MM_DD.parse(time1);
			Date mydate = YYYY_MM_DD.parse(time2);
			// Integer division truncates, so a gap of 129600000 ms (36 hours) counts as 1 day; a
			// later time2 gives a negative count.
			day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
		} catch (Exception e) {
		}
		// Any exception, including a parse failure or null input, leaves the result at 0.
		return day;
	}

	/**
	 * 时
	 */
	public static String getHour(String times) {
		// Fixed offsets assume yyyy-MM-dd HH:mm:ss text; shorter input throws
		// StringIndexOutOfBoundsException.
		return times.substring(11, 13);
	}

	/**
	 * 分
	 */
	public static String getMinute(String times) {
		return times.substring(14, 16);
	}

	/**
	 * 秒
	 */
	public static String getSecond(String times) {
		return times.substring(17, 19);
	}

	// 判断时间是否在同一天内
	public static boolean isSameDate(long date1, long date2) {
		// Days are counted from the epoch in the local time zone, each time with its own offset.
		long days1 = (date1 + TimeZone.getDefault().getOffset(date1)) / (1000 * 60 * 60 * 24);
		long days2 = (date2 + TimeZone.getDefault().getOffset(date2)) / (1000 * 60 * 60 * 24);
		return days1 == days2;
	}

	/**
	 * 返回秒
	 */
	public static long getTwoSecond(String time1, String time2) {
		long second = 0;
		try {
			Date date = YYYY_MM_DD_HH_MM_SS.parse(time1);
			Date mydate = YYYY_MM_DD_HH_MM_SS.parse(time2);
			// Truncates toward zero: a 2500 ms gap gives 2 seconds.
			second = (date.getTime() - mydate.getTime()) / 1000;
		} catch (Exception e) {
		}
		return second;
	}

	/**
	 * 时：分 <br/>
	 */
	public static String getTime() {
		// Characters 11 to 16 of yyyy-MM-dd HH:mm are the HH:mm part.
		return getYYYYMMddHHmm().substring(11, 16);
	}

	/**
	 * @param time
	 *            需要格式化的时间 如：2010-05-04 12:08:00
	 * @param pattern
	 *            time 的时间格式，为空时使用 S_YYYY_MM_DD_HH_MM_SS
	 * @return 时间差（例如刚刚，3分钟前，1小时前，昨天12:08）
	 */
	public static String formatDisplayTime(String time, String pattern) {
		if (TextUtils.isEmpty(pattern)) {
			pattern = S_YYYY_MM_DD_HH_MM_SS;
		}
		String display = "";
		int tMin = 60 * 1000;
		int tHour = 60 * tMin;
		int tDay = 24 * tHour;

		// A null time, or any exception below, yields an empty string.
		if (time != null) {
			try {
				Date tDate = new SimpleDateFormat(pattern).parse(time);
				Date today = new Date();
				// 今年年初
				SimpleDateFormat thisYearDf = new SimpleDateFormat("yyyy");
				SimpleDateFormat todayDf = new SimpleDateFormat("yyyy-MM-dd");
				// Formatting now as yyyy and parsing it back gives midnight on the first day of
				// the current year.
				Date thisYear = new Date(thisYearDf.parse(thisYearDf.format(today)).getTime());
				// 今天零点
				Date yesterday = new Date(todayDf.parse(todayDf.format(today)).getTime());
				// 昨天零点
				Date beforeYes = new Date(yesterday.getTime() - tDay);
				if (tDate != null) {
					SimpleDateFormat halfDf = new SimpleDateFormat("MM月dd日");
					long dTime = today.getTime() - tDate.getTime();// 距离毫秒
					if (tDate.before(thisYear)) {// 此日期在今年之前
						display = new SimpleDateFormat("yyyy年MM月dd日").format(tDate);
					} else if (dTime < tMin) {// 1分钟之内
						display = "刚刚";
					} else if (dTime < tHour) {// 1小时之内，显示分钟前
						// Rounded up: 150000 ms gives 3 minutes.
						display = (int) Math.ceil((double) dTime / tMin) + "分钟前";
					} else if (dTime < tDay && tDate.after(yesterday)) {// 今天之内
						// Hours round up: a 90-minute gap shows as 2 hours. A time in the future
						// has a negative gap and lands in the first-minute branch.
						display = (int) Math.ceil((double) dTime / tHour) + "小时前";
					} else if (tDate.after(beforeYes) && tDate.before(yesterday)) {// 昨天
						display = "昨天" + new SimpleDateFormat("HH:mm").format(tDate);
					} else {
						// Earlier dates in the current year, and times exactly on a midnight
						// boundary, show month and day.
						display = halfDf.format(tDate);// 显示月日
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return display;
	}

	/**
	 * 判断是否是今天的时间 yyyy-MM-dd
	 *
	 * @param strData
	 *
	 */
	public static boolean isToday(String strData) {
		boolean today;
		if (!TextUtils.isEmpty(strData)) {
			String now = getYYYYMMdd();
			// Exact text equality, so only zero-padded yyyy-MM-dd text can match.
			today = TextUtils.equals(now, strData);
		} else {
			today = false;
		}
		return today;
	}

	/**
	 * @param days
	 *            相对今天的天数 正数取之后的日期，负数取之前的日期
	 * @return yyyy-MM-dd
	 */
	public static String getOldDate(int days) {

		Date beginDate = new Date();
		Calendar date = Calendar.getInstance();
		date.setTime(beginDate);
		// The lenient Calendar carries overflow into the month and year: the 30th plus 5 days
		// lands early in the next month, and negative days go back the same way.
		date.set(Calendar.DATE, date.get(Calendar.DATE) + days);

		Date endDate = null;
		try {
			// Formatting and reparsing gives midnight of that day; the returned text is the same
			// day either way.
			endDate = YYYY_MM_DD.parse(YYYY_MM_DD.format(date.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return YYYY_MM_DD.format(endDate);
	}

	// 本周星期日
	public static String getSunday() {
		Calendar cal = Calendar.getInstance();
		// Moves within the current Calendar week, so whether Sunday lands before or after today
		// depends on the locale's first day of the week.
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		return YYYY_MM_DD.format(cal.getTime());
	}

	// 本周星期六
	public static String getSaturday() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		return YYYY_MM_DD.format(cal.getTime());
	}

	public static String getTomorrowDate() {
		Calendar cal = Calendar.getInstance();
		// add carries into the next month and year, unlike the roll used in the getNext methods.
		cal.add(Calendar.DAY_OF_YEAR, 1);
		return YYYY_MM_DD.format(cal.getTime());
	}

	/**
	 * 月-日
	 */
	public static String getMMdd() {
		return MM_DD.format(new Date());
	}

	public static String getNext1MMdd() {
		Calendar cal = Calendar.getInstance();
		// roll changes only the day of the year and leaves the year alone; with MM-dd output the
		// last day of the year still gives 01-01.
		cal.roll(Calendar.DAY_OF_YEAR, 1);
		return MM_DD.format(cal.getTime());
	}

	public static String getNext2MMdd() {
		Calendar cal = Calendar.getInstance();
		cal.roll(Calendar.DAY_OF_YEAR, 2);
		return MM_DD.format(cal.getTime());
	}

	public static String getNext3MMdd() {
		Calendar cal = Calendar.getInstance();
		cal.roll(Calendar.DAY_OF_YEAR, 3);
		return MM_DD.format(cal.getTime());
	}

	public static String getNext4MMdd() {
		Calendar cal = Calendar.getInstance();
		cal.roll(Calendar.DAY_OF_YEAR, 4);
		return MM_DD.format(cal.getTime());
	}
	/*
	 * 比较两个时间字符串，格式 yyyy-MM-dd HH:mm:ss
	 */
	public static int compareDate(String s1, String s2) {
		return compareDate(s1, s2, null);
	}

	/**
	 * 比较两个时间字符串 s1 , s2，pattern 为空时格式为 yyyy-MM-dd HH:mm:ss
	 * <P/>
	 * 若 s1 早于 s2 , 返回-1; 若 s1 晚于 s2 , 返回1; 若同或无法解析, 返回0
	 */
	public static int compareDate(String s1, String s2, String pattern) {
		// Empty or null pattern means yyyy-MM-dd HH:mm:ss, the same default compareDate(s1, s2)
		// relies on.
		pattern = TextUtils.isEmpty(pattern) ? S_YYYY_MM_DD_HH_MM_SS : pattern;
		int num = 0;
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			Date d1 = format.parse(s1);
			Date d2 = format.parse(s2);
			// Only the sign of the difference is used, so the result is always -1, 0 or 1.
			if (d1.getTime() - d2.getTime() > 0) {
				num = 1;
			} else if (d1.getTime() - d2.getTime() < 0) {
				num = -1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// Both strings are logged so the offending input can be found; the result stays 0.
			LogUtil.e("时间字符串不符合规范"
					+"\ns1:"+s1
					+"\ns2:"+s2);
		}
		return num;
	}

	/**
	 * 判断当前时间是否在区间scopeTime内 ，例子：17:20-18:40，22:00-06:00（跨天）
	 *
	 */
	public static boolean isInTime(String scopeTime) {
		if (TextUtils.isEmpty(scopeTime))
			return false;
		boolean isInTime = false;
		// Expects exactly HH:mm-HH:mm; any other count of parts returns false, while non-numeric
		// parts throw NumberFormatException from parseInt.
		String[] times = scopeTime.split("-");
		if (times.length != 2)
			return false;
		String[] startTimes = times[0].split(":");
		if (startTimes.length != 2)
			return false;
		String[] endTimes = times[1].split(":");
		if (endTimes.length != 2)
			return false;
		int beginHour = Integer.parseInt(startTimes[0]);
		int beginMin = Integer.parseInt(startTimes[1]);
		int endHour = Integer.parseInt(endTimes[0]);
		int endMin = Integer.parseInt(endTimes[1]);

		long currentTimeMillis = System.currentTimeMillis();

		Time now = new Time();
		now.set(currentTimeMillis);

		Time startTime = new Time();
		// Start and end take today's date and the current seconds, with only hour and minute
		// replaced, so the window edges carry the current second.
		startTime.set(currentTimeMillis);
		startTime.hour = beginHour;
		startTime.minute = beginMin;

		Time endTime = new Time();
		endTime.set(currentTimeMillis);
		endTime.hour = endHour;
		endTime.minute = endMin;

		// A start not before the end means the window crosses midnight; equal times such as
		// 08:00-08:00 also take this branch and so cover the whole day.
		if (!startTime.before(endTime)) {
			// Moves the start back to yesterday. For 22:00-06:00, at 05:00 now lies between
			// yesterday 22:00 and today 06:00, so it is in range.
			startTime.set(startTime.toMillis(true) - 24 * 60 * 60 * 1000);
			// now在昨天的startTime和今天的endTime之间，表示在区间内
			if (!now.before(startTime) && !now.after(endTime)) {
				isInTime = true;
			} else {
				isInTime = false;
			}

			Time startTimeInThisDay = new Time();
			startTimeInThisDay.set(startTime.toMillis(true) + 24 * 60 * 60 * 1000);
			// now不早于今天的startTime，也表示在区间内
			if (!now.before(startTimeInThisDay)) {
				isInTime = true;
			}
		} else {
			// Plain window within one day, both ends inclusive.
			if (!now.before(startTime) && !now.after(endTime)) {
				isInTime = true;
			} else {
				isInTime = false;
			}
		}

		return isInTime;
	}
}
