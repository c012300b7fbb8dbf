/*
 * Formats, parses and compares dates and times for display, mostly against the current clock in
 * the default time zone. Several methods find local midnight or the start of the year by
 * formatting the current date with a date-only or year-only pattern and parsing it back, then
 * compare the input against that point. Shared static SimpleDateFormat fields back
 * getFormatDateString and the two date-expiry checks, while the other methods create their own
 * formatters on each call. Methods that parse text catch the parse error and return a fixed value
 * such as null, 0, "" or false.
 */
package com.brivotia.android.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class DateUtil {

	/**
	 * These are the keys of the map returned by getDateFormat_2; the TAG_TIME_UNIT_* values are
	 * stored as strings under TYPE_TIME_UNIT.
	 */
	public static final String TYPE_TIME_UNIT = "timeUnit";
	public static final String TYPE_TIME_SPAN = "timeSpan";

	public final static int TAG_TIME_UNIT_YEAR = 1;
	public final static int TAG_TIME_UNIT_MONTH = 2;
	public final static int TAG_TIME_UNIT_DAY = 3;
	public final static int TAG_TIME_UNIT_HOUR = 4;
	public final static int TAG_TIME_UNIT_MINUTE = 5;
	public final static int TAG_TIME_UNIT_SECOND = 6;

	/**
	 * These type codes are chosen in getFormatDateString, and an unmatched code falls back to
	 * yyyy-MM-dd.
	 */
	public static final int TYPE_DATE_STRING_SHORT = 0x01;
	public static final int TYPE_DATE_STRING_LONG = 0x02;
	public static final int TYPE_DATE_STRING_MIDDLE = 0x03;
	public static final int TYPE_DATE_STRING_SHORT_CHINESE = 0x4;

	public static final int TYPE_DATE_STRING_SHORT_WITH_HOUR = 0x5;

	public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat shortDateFormatForChinese = new SimpleDateFormat("yyyy年MM月dd日");
	public static final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat middleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat onlyTimeFormat = new SimpleDateFormat("HHmm");
	public static final SimpleDateFormat dateFormatWithHour = new SimpleDateFormat("yyyy年MM月dd日HH时");
	private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 获取给定时间距当前时间的间隔及其单位（秒、分、时、天、月、年）
	 * 
	 * @return 解析失败时返回 null
	 */
	public static Map<String, String> getDateFormat_2(String dateStr) {
		Map<String, String> map = new HashMap<String, String>();
		SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1;
		try {
			d1 = simpleDateFormat_2.parse(dateStr);

			Calendar cal = Calendar.getInstance();
			// The current time is round-tripped through the seconds pattern so that its
			// milliseconds are dropped, matching the whole-second precision of the input.
			cal.setTime(simpleDateFormat_2.parse(simpleDateFormat_2.format(new Date())));
			long nd = 1000 * 24 * 60 * 60;
			long nh = 1000 * 60 * 60;
			long nm = 1000 * 60;
			// 获得两个时间的毫秒时间差距
			long diff = cal.getTimeInMillis() - d1.getTime();
			long sec = diff / 1000;

			// The unit grows by thresholds: under 60 s, 60 min, 24 h, 30 days, then 24 months of
			// 30 days each. For example, a 45-day gap gives day1 = 45, so month = 1 with unit
			// MONTH. A date in the future gives a negative diff and is reported in seconds.
			if (sec < 60) {
				System.out.println(sec);
				map.put(DateUtil.TYPE_TIME_UNIT, String.valueOf(DateUtil.TAG_TIME_UNIT_SECOND));
				map.put(DateUtil.TYPE_TIME_SPAN, String.valueOf(sec));
				return map;
			}

			long min = diff / nm;
			if (min < 60) {
				map.put(DateUtil.TYPE_TIME_UNIT, String.valueOf(DateUtil.TAG_TIME_UNIT_MINUTE));
				map.put(DateUtil.TYPE_TIME_SPAN, String.valueOf(min));
				return map;
			}

			long hour = diff / nh;
			if (hour < 24) {
				map.put(DateUtil.TYPE_TIME_UNIT, String.valueOf(DateUtil.TAG_TIME_UNIT_HOUR));
				map.put(DateUtil.TYPE_TIME_SPAN, String.valueOf(hour));
				return map;
			}

			long day1 = diff / nd;
			if (day1 < 30) {
				map.put(DateUtil.TYPE_TIME_UNIT, String.valueOf(DateUtil.TAG_TIME_UNIT_DAY));
				map.put(DateUtil.TYPE_TIME_SPAN, String.valueOf(day1));
				return map;
			}

			long month = (diff / nd) / 30;
			if (month < 24) {
				map.put(DateUtil.TYPE_TIME_UNIT, String.valueOf(DateUtil.TAG_TIME_UNIT_MONTH));
				map.put(DateUtil.TYPE_TIME_SPAN, String.valueOf(month));
				return map;
			}

			// Years count 360-day blocks: 800 days give 26 months, which fails the under-24 test,
			// and then year = 2.
			long year = ((diff / nd) / 30) / 12;
			map.put(DateUtil.TYPE_TIME_UNIT, String.valueOf(DateUtil.TAG_TIME_UNIT_YEAR));
			map.put(DateUtil.TYPE_TIME_SPAN, String.valueOf(year));
			return map;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getData() {
		Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, hence the +1; nothing is zero-padded, so month and day
		// may be a single digit.
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
	}

	public static String getTime() {
		Calendar c = Calendar.getInstance();
		// Hour and minute are not padded, so 9:05 prints as "9:5".
		return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
	}

	@SuppressLint("SimpleDateFormat")
	public static boolean isInnoDisdurbingTime() {

		Calendar c = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(c.getTime());

		int minute = c.get(Calendar.HOUR_OF_DAY);

		int endHour = 10;
		int startHour = 22;
		// Only the hour of day is checked: the result is true for hours 22–23 and 0–10, so 10:59
		// is still inside the range and 11:00 is not.
		if (minute >= startHour || minute <= endHour) {
			return true;
		} else {
			return false;
		}

	}

	public static String getDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateStr = sdf.format(new Date());
		return dateStr;
	}

	public static String getDateTime(String formatStr) {
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		String dateStr = sdf.format(new Date());
		return dateStr;
	}

	public static String formatDate(Context context, long timeTag) {
		return DateUtils.formatDateTime(context, timeTag, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT
				| DateUtils.FORMAT_ABBREV_ALL);
	}

	/**
	 * 日期装换成时间戳
	 * 
	 * @param dateFormat
	 *            "yyyy-MM-dd HH:mm:ss"
	 */
	public static long dateToTimestamp(String date, String dateFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date mDate = null;
		long ts = 0l;
		try {
			// The method returns 0 when the text does not match the pattern.
			mDate = sdf.parse(date);
			ts = mDate.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ts;
	}

	/**
	 * 格式化时间字符串：今天的时间返回 "HH:mm:ss"，否则返回 "yyyy-MM-dd"
	 * 
	 * @param dateFormat
	 *            "yyyy-MM-dd HH:mm:ss"
	 */
	public static String formatTime(String date, String dateFormat) {
		Date now = new Date();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat f1 = new SimpleDateFormat("HH:mm:ss");
		Date date1;
		try {
			date1 = new SimpleDateFormat(dateFormat).parse(date);
			// today is local midnight of the current day; a date on or after it and within the
			// last 24 h shows as HH:mm:ss, and anything else shows as yyyy-MM-dd.
			Date today = new Date(f.parse(f.format(now)).getTime());
			if ((now.getTime() - date1.getTime()) < 24 * 3600 * 1000 && date1.after(today)) {
				return f1.format(date1);
			} else {
				return f.format(date1);
			}
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatTime(Date date) {
		SimpleDateFormat fy = new SimpleDateFormat("yyyy");
		Date now = new Date();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat f1 = new SimpleDateFormat("HH:mm");
		SimpleDateFormat f2 = new SimpleDateFormat("MM-dd");
		try {
			// date2 is 00:00 on 1 January of the current year. Dates before it show as yyyy-MM-dd,
			// times since today's midnight within 24 h show as HH:mm, and the rest show as MM-dd.
			Date date2 = new Date(fy.parse(fy.format(now)).getTime());
			Date today = new Date(f.parse(f.format(now)).getTime());
			if (date.before(date2)) {
				return f.format(date);
			} else if ((now.getTime() - date.getTime()) < 24 * 3600 * 1000 && date.after(today)) {
				return f1.format(date);
			} else {
				return f2.format(date);
			}

		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 判断日期是否还未到
	 * 
	 * @param dateStr
	 *            "yyyy-MM-dd"
	 * @param nowDate
	 *            这一天一般是当前时间
	 * @return dateStr 为空或 nowDate 所在日期早于 dateStr 时返回true,否则返回false
	 */
	public static boolean dateChanged(String dateStr, Date nowDate) {
		boolean flag = true;

		// An empty dateStr returns true, while an unparsable one returns false because flag is
		// cleared before parsing.
		if (StringUtils.isNotEmpty(dateStr)) {
			flag = false;
			try {
				Date d1 = dateFormat.parse(dateStr);

				Date today = new Date(dateFormat.parse(dateFormat.format(nowDate)).getTime());
				// Whole days are compared here: today is nowDate cut to midnight, so the result is
				// true only when dateStr is a later day than nowDate.
				if (today.before(d1)) {
					flag = true;
				}
			} catch (ParseException e) {

			}
		}

		return flag;
	}

	/**
	 * 判断日期是否已过(比如黑名单过期)；
	 * 
	 * @param dateStr
	 *            "yyyy-MM-dd"
	 * @param nowDate
	 *            这一天一般是当前时间
	 * @return dateStr 为空或已经过期，返回true,否则返回false
	 */
	public static boolean phoneDateChanged(String dateStr, Date nowDate) {
		boolean flag = true;

		if (StringUtils.isNotEmpty(dateStr)) {
			flag = false;
			try {
				Date d1 = dateFormat.parse(dateStr);

				Date today = new Date(dateFormat.parse(dateFormat.format(nowDate)).getTime());
				// The date counts as passed only on a later day than dateStr; on the same day,
				// today equals d1 and the result stays false.
				if (today.after(d1)) {
					flag = true;
				}
			} catch (ParseException e) {

			}
		}

		return flag;
	}

	/**
	 * 根据传入的时间字符串,返回一个显示在UI界面上的时间字符串；
	 */
	public static String formatDisplayTime(String dateText, String strFmt) {
		String result = "";
		if (dateText != null) {
			try {
				SimpleDateFormat dFmt = new java.text.SimpleDateFormat(strFmt);
				Date date = dFmt.parse(dateText);
				Date now = new Date();
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				SimpleDateFormat dayOnlyFormat = new SimpleDateFormat("yyyy-MM-dd");
				// date2 is the start of the current year, today is local midnight, and yesterday
				// is 24 h before that midnight.
				Date date2 = new Date(yearFormat.parse(yearFormat.format(now)).getTime());
				Date today = new Date(dayOnlyFormat.parse(dayOnlyFormat.format(now)).getTime());
				Date yesterday = new Date(today.getTime() - 24 * 3600 * 1000);
				long diff;
				if (date != null) {
					SimpleDateFormat f1 = new SimpleDateFormat("MM月dd日");
					diff = now.getTime() - date.getTime();
					// Branches run in order: earlier years get the full date, under 1 min gives
					// "刚刚", under 1 h gives whole minutes, since midnight gives whole hours,
					// yesterday gives "昨天HH:mm", and anything else gives MM月dd日.
					if (date.before(date2)) {
						SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
						result = f.format(date);
					} else if (diff < 60 * 1000) {
						result = "刚刚";
					} else if (diff < 3600 * 1000) {
						// The division is on longs, so the count is already truncated; 150,000 ms
						// gives 2分钟前.
						result = (int) Math.ceil(diff / (60 * 1000)) + "分钟前";
					} else if (diff < (24 * 3600 * 1000) && date.after(today)) {
						result = (int) Math.ceil(diff / (3600 * 1000)) + "小时前";
					} else if (date.after(yesterday) && date.before(today)) {
						SimpleDateFormat f2 = new SimpleDateFormat("HH:mm");
						result = "昨天" + f2.format(date);
					} else {
						result = f1.format(date);
					}
				}
			} catch (Exception ex) {
				// Any error, including a bad pattern or unparsable text, leaves result as the
				// empty string.
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 获取短样式的时间字符串
	 * 
	 * @param time
	 *            秒级时间戳
	 */
	public static String getFormatDateString(long time, int type) {
		// time is in seconds and is multiplied by 1000 for Date; 0 gives "未知".
		if (time == 0) {
			return "未知";
		}
		String dateStr = "";
		Date date = new Date(time * 1000);
		switch (type) {
		case TYPE_DATE_STRING_SHORT:
			dateStr = shortDateFormat.format(date);
			break;

		case TYPE_DATE_STRING_LONG:
			dateStr = longDateFormat.format(date);
			break;

		case TYPE_DATE_STRING_MIDDLE:
			dateStr = middleDateFormat.format(date);
			break;

		case TYPE_DATE_STRING_SHORT_CHINESE:
			dateStr = shortDateFormatForChinese.format(date);
			break;
		case TYPE_DATE_STRING_SHORT_WITH_HOUR:
			dateStr = dateFormatWithHour.format(date);
			break;
		default:
			dateStr = shortDateFormat.format(date);
		}
		return dateStr;
	}
	

	/**
	 * 获取短样式的时间字符串
	 * 
	 * @param time
	 *            毫秒级时间戳
	 */
	public static String getFormatDateString(long time, int type, int howLong) {
		if (time == 0) {
			return "未知";
		}
		String dateStr = "";
		Date date = new Date(time);
		// Only SHORT and LONG are told apart here; every other type, including MIDDLE, falls back
		// to yyyy-MM-dd.
		switch (type) {
		case TYPE_DATE_STRING_SHORT:
			dateStr = shortDateFormat.format(date);
			break;

		case TYPE_DATE_STRING_LONG:
			dateStr = longDateFormat.format(date);
			break;

		default:
			dateStr = shortDateFormat.format(date);
		}
		return dateStr;
	}

	public static String displayTime(long dateTime) {
		SimpleDateFormat nowDate = new SimpleDateFormat("MM-dd HH:mm:ss");
		SimpleDateFormat MDateFormat = new SimpleDateFormat("HH:mm");
		long a = System.currentTimeMillis();
		// Day boundaries here are local midnight, found by shifting by the time zone offset
		// before cutting into whole 86400000 ms days. Times at or after that point show as HH:mm.
		long daytime = a - (a + TimeZone.getDefault().getOffset(a)) % (3600 * 24 * 1000);
		// This is the number of seconds from dateTime (in ms) up to today's local midnight. A
		// value of 0 or less means today or later and shows HH:mm; up to 86,400 gives "昨天", and up
		// to 172,800 gives "前天".
		long chaLongTime = (daytime - dateTime) / 1000;
		if (chaLongTime <= 0) {
			return MDateFormat.format(dateTime);
		} else if (chaLongTime > 0 && chaLongTime <= (3600 * 24)) {
			return "昨天";
		} else if (chaLongTime > (3600 * 24) && chaLongTime <= (3600 * 48)) {
			return "前天";
		} else {
			return "更早";
		}
	}

	public static String displayTimeNew(long dateTime) {
		SimpleDateFormat nowDate = new SimpleDateFormat("MM-dd HH:mm:ss");
		SimpleDateFormat MDateFormat = new SimpleDateFormat("HH:mm");
		SimpleDateFormat DateFormat = new SimpleDateFormat("MM-dd");
		long a = System.currentTimeMillis();
		// The boundary is local midnight, the same as in displayTime.
		long daytime = a - (a + TimeZone.getDefault().getOffset(a)) % (3600 * 24 * 1000);
		long chaLongTime = (daytime - dateTime) / 1000;
		if (chaLongTime <= 0) {
			return MDateFormat.format(dateTime);
		} else if (chaLongTime > 0 && chaLongTime <= (3600 * 24)) {
			return "昨天";
		} else if (chaLongTime > (3600 * 24) && chaLongTime <= (3600 * 48)) {
			return "前天";
		} else {
			// Anything more than two days before today's midnight shows as MM-dd instead of a
			// fixed word.
			return DateFormat.format(dateTime);
		}
	}

	private static String getCurrTime_HHMM(Date date) {
		Date tempDate = date;
		// null means the current time; the output is four digits such as "0915".
		if (tempDate == null) {
			tempDate = new Date();
		}
		return onlyTimeFormat.format(tempDate);
	}

	/**
	 * 判断当前时间是否在某个时间区域内 time1 <= nowTime <= time2
	 * 
	 * @param time1
	 *            HH:MM
	 * @param time2
	 *            HH:MM
	 */
	public static boolean isInTheTimeRange(Date date, String time1, String time2) {
		boolean flag = false;
		if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)) {
			return false;
		}
		try {
			// "08:30" becomes 830 and a current time of "0915" becomes 915, so the test is a plain
			// integer range with both ends included. A range that crosses midnight, where start is
			// greater than end, matches no time, and unparsable input returns false.
			int startTime = Integer.parseInt(time1.replaceAll(":", ""));

			int endTime = Integer.parseInt(time2.replaceAll(":", ""));

			int nowTime = Integer.parseInt(getCurrTime_HHMM(date));
			if (nowTime >= startTime && nowTime <= endTime)
				flag = true;
		} catch (NumberFormatException e) {
			/* ignore... */}

		return flag;
	}

	/**
	 * 判断date是否在两天时间之间
	 */
	public static boolean isBetweenStartAndEnd(Date date, long startDay, long endDay) {
		boolean flag = true;
		Calendar c = Calendar.getInstance();
		// Both bounds are in seconds. The start is moved to 00:00 of its day and the end to 00:00
		// of the day after endDay, so the whole end day counts.
		c.setTimeInMillis(startDay * 1000);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);

		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(endDay * 1000);

		c1.set(Calendar.HOUR_OF_DAY, 0);
		c1.set(Calendar.MINUTE, 0);
		c1.set(Calendar.SECOND, 0);
		c1.add(Calendar.DATE, 1);

		// A non-positive bound leaves that side open, and both comparisons are strict; with
		// neither bound set, every date passes.
		if (startDay > 0) {
			if (endDay > 0) { // s>0&&endDay>0
				flag = date.getTime() > c.getTimeInMillis() && date.getTime() < c1.getTimeInMillis();
			} else { // s>0 && endDay<=0
				flag = date.getTime() > c.getTimeInMillis();
			}
		} else {
			if (endDay > 0) { // s<=0 && endDay >0
				flag = date.getTime() < c1.getTimeInMillis();
			} else { // s<=0&&endDay<=0
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * 判断date是否在指定的weekdays里面；
	 * 
	 * @param date
	 * @param weekdays
	 *            "1234567"中1到6对应周一到周六，7对应周日；
	 */
	public static boolean isAppointedWeekdays(Date date, String weekdays) {
		boolean flag = true;
		if (StringUtils.isNotEmpty(weekdays)) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 and mapping 0 to 7
			// gives the Monday-first digits 1–7; for example, Wednesday is 4 and becomes "3". An
			// empty weekdays string matches every date.
			int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
			if (dayOfWeek >= 0) {
				flag = weekdays.contains(String.valueOf((dayOfWeek == 0) ? 7 : dayOfWeek));
			}
		}
		return flag;
	}

}
