/*
 * Turns epoch-millisecond timestamps into display strings for chat and list screens, and checks
 * whether a timestamp falls in the current day, week, month or year, all in the device's default
 * time zone and locale. The relative formatters (getChatTime, getFanTime, getRecentChatTime) first
 * get a whole-calendar-day distance from now through daysBetween(Date, Date). They then choose a
 * label by that count and hand off to the fixed-pattern formatters. The isThis* checks format the
 * timestamp and the present moment with the same pattern and compare the two strings. All methods
 * but testTime are static and build their own formatter or Calendar on each call, so no state is
 * shared between calls.
 */
package com.hyphenate.easeui.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {
  /**
   * Splits date1 minus date2 into days, hours, minutes and seconds, and appends each part that is
   * above zero with its own suffix. A zero or negative difference gives an empty string. Example:
   * 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, so "1天前1小时前1分前1秒前".
   */
  public static String GetDifferenceTime(long date1, long date2) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    long difference = 0;
    difference = date1 - date2;
    StringBuffer stringBuffer = new StringBuffer();
    if (difference <= 0) {
    } else {
      long day = difference / (1 * 1000 * 60 * 60 * 24);
      if (day > 0) {
        stringBuffer.append(day + "天前");
      }
      // Each smaller unit subtracts what the larger units already took, so hours stay in 0..23 and
      // minutes and seconds in 0..59.
      long hour = difference / (1 * 1000 * 60 * 60) - 24 * day;
      if (hour > 0) {
        stringBuffer.append(hour + "小时前");
      }
      long minute = (difference / (1 * 1000 * 60)) - 24 * 60 * day - 60 * hour;
      if (minute > 0) {
        stringBuffer.append(minute + "分前");
      }
      // Integer division drops leftover milliseconds, so a difference under 1000 ms also returns
      // an empty string.
      long second_1 = (difference / 1000 - 24 * 60 * 60 * day - 60 * 60 * hour - 60 * minute);
      if (second_1 > 0) {
        stringBuffer.append(second_1 + "秒前");
      }
    }
    return stringBuffer.toString();
  }

  /**
   * @Description: 获取两个日期相差的天数
   * @Param: d1:相对小的时间;
   * @Param: d2:相对大的时间;
   */
  public static int daysBetween(Date d1, Date d2) {
    // Formatting and then parsing with a date-only pattern moves both dates to local midnight, so
    // the result counts calendar days, not 24-hour spans.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    try {
      d1 = sdf.parse(sdf.format(d1));
      d2 = sdf.parse(sdf.format(d2));
    } catch (ParseException e) {
      // A parse failure is reported as 0, which the callers read as the same day.
      return 0;
    }
    Calendar cd = Calendar.getInstance();
    cd.setTime(d1);
    long time1 = cd.getTimeInMillis();
    cd.setTime(d2);
    long time2 = cd.getTimeInMillis();
    // Rounding absorbs a 23- or 25-hour day from a daylight-saving change; for example, 23 hours /
    // 24 = 0.958 rounds to 1. The sign is d2 minus d1, so it is negative when d1 is later.
    long between_days = Math.round((time2 - time1) / (1000d * 3600 * 24));
    return Integer.parseInt(String.valueOf(between_days));
  }

  /**
   * @Description: int 转为 时分秒
   * @Param: millis:毫秒
   */
  public static String formatTime(int millis) {
    // Zero, negative input and any span of one full day (86,400,000 ms) or more all give "00:00".
    if (millis <= 0) {
      return "00:00";
    } else if (millis >= 86400000) {
      return "00:00";
    } else {
      // Leftover milliseconds are dropped. Example: 3,725,000 ms is 3725 s, so hour 1, minute 2,
      // second 5 and the result "1:02:05". 65,000 ms has no hour and gives "01:05".
      millis = millis / 1000;
      int second = millis % 60;
      int minute = (millis / 60) % 60;
      int hour = millis / 3600;

      StringBuilder mFormatBuilder = new StringBuilder();
      Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
      if (hour > 0) {
        return mFormatter.format("%d:%02d:%02d", hour, minute, second).toString();
      } else {
        return mFormatter.format("%02d:%02d", minute, second).toString();
      }
    }
  }

  /**
   * @Description: 获取聊天时间
   * @Param: timeStamp:时间戳（毫秒）
   */
  public static String getChatTime(long timeStamp) {
    String str = "";
    // Writes the full timestamp to the error log under tag "timeDetail" on every call.
    Log.e("timeDetail", "" + TimeUtil.getTimeDetail(timeStamp));
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
    Date today = new Date(System.currentTimeMillis());
    Date otherDay = new Date(timeStamp);
    // Math.abs keeps only the distance in calendar days, so a timestamp one day ahead of today
    // also lands in case 1.
    int temp = Math.abs(TimeUtil.daysBetween(otherDay, today));
    // 今天、昨天、前天、其他
    switch (temp) {
      case 0:
        str = TimeUtil.getHourAndMin(timeStamp);
        break;
      case 1:
        str = "昨天 " + TimeUtil.getHourAndMin(timeStamp);
        break;
      case 2:
        str = "前天 " + TimeUtil.getHourAndMin(timeStamp);
        break;
      default:
        // Three or more days away shows month-day and time, with no year.
        str = TimeUtil.getTime2(timeStamp) + " " + TimeUtil.getHourAndMin(timeStamp);
        break;
    }
    return str;
  }

  /**
   * @Description: 获取粉丝时间
   * @Param: timeStamp:时间戳（毫秒） 可以返回 的格式 刚刚   xx天xx小时xx分前   昨天  前天   xx-xx  xxxx-xx-xx
   */
  public static String getFanTime(long timeStamp) {
    // Same day gives a relative duration such as "3小时5分前" or "刚刚". One or two days gives a fixed
    // label with a trailing space. Older times go to getTime3, which adds the year only for other
    // years.
    String foTime = "";
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
    Date today = new Date(System.currentTimeMillis());
    Date otherDay = new Date(timeStamp);
    int temp = Math.abs(TimeUtil.daysBetween(otherDay, today));
    // 今天、昨天、前天、其他
    switch (temp) {
      case 0:
        foTime = getFanHourAndMin(timeStamp);
        break;
      case 1:
        foTime = "昨天 ";
        break;
      case 2:
        foTime = "前天 ";
        break;
      default:
        foTime = getTime3(timeStamp);
        break;
    }
    return foTime;
  }

  /**
   * @Description: 获取当前时间 是否为 今天
   * @Param:
   */
  public static boolean isToday(long time) {
    return isThisTime(time, "yyyy-MM-dd");
  }

  /**
   * @Description: 获取当前时间 是否为 本月
   * @Param:
   */
  public static boolean isThisMonth(long time) {
    return isThisTime(time, "yyyy-MM");
  }

  /**
   * @Description: 获取当前时间 是否为 本年
   * @Param:
   */
  private static boolean isThisYear(long time) {
    return isThisTime(time, "yyyy");
  }

  /**
   * @Description: 获取当前时间 是否为 本周
   * @Param:
   */
  public static boolean isThisWeek(long time) {
    // currentWeek is read before setTime, because the same Calendar is then reused for the
    // argument. WEEK_OF_YEAR numbering follows the default locale's first day of the week.
    Calendar calendar = Calendar.getInstance();
    int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
    calendar.setTime(new Date(time));
    int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
    // The same week number less than seven days apart is the same week of the same year.
    if (paramWeek == currentWeek && Math.abs(System.currentTimeMillis() - time) < 7 * 24 * 60 * 60 * 1000L) {
      return true;
    }
    return false;
  }

  /**
   * @Description: 根据 格式 判断 当前时间 是否为 本 时间
   * @Param: time:日期 pattern 格式
   */
  private static boolean isThisTime(long time, String pattern) {
    // Both values go through the same pattern, so the pattern sets the granularity: "yyyy-MM"
    // matches when year and month both agree.
    Date date = new Date(time);
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    String param = format.format(date);//参数时间
    String now = format.format(new Date());//当前时间
    if (param.equals(now)) {
      return true;
    }
    return false;
  }

  public void testTime() {
    // 是今天
    boolean today = TimeUtil.isToday(1416360654 * 1000L);
    // 是本月
    boolean thisMonth = TimeUtil.isThisMonth(1416360654 * 1000L);
    // 是本周
    boolean thisWeek = TimeUtil.isThisWeek(1416360654 * 1000L);
  }

  /**
   * @Description: 获取与当前时间的间隔 如: 12小时02分前，不足一分钟为 刚刚
   * @Param:
   */
  public static String getFanHourAndMin(long timeStamp) {
    // Measures distance from now in either direction and shows days, hours and minutes, but no
    // seconds. Example: 43,320,000 ms is 0 days, 12 hours and 2 minutes, giving "12小时2分前", with
    // minutes not zero-padded. Anything under one minute gives "刚刚".
    long currentTime = System.currentTimeMillis();
    long difference = 0;
    long delta = 0;
    long day = 0;
    long hour = 0;
    long min = 0;
    long second = 0;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    try {
      delta = timeStamp - currentTime;
      difference = Math.abs(delta);
    } catch (Exception e) {
      e.printStackTrace();
    }
    StringBuffer stringBuffer = new StringBuffer();
    day = difference / (1 * 1000 * 60 * 60 * 24);
    if (day > 0) {
      stringBuffer.append(day + "天");
    }
    hour = difference / (1 * 1000 * 60 * 60) - 24 * day;
    if (hour > 0) {
      stringBuffer.append(hour + "小时");
    }
    min = (difference / (1 * 1000 * 60)) - 24 * 60 * day - 60 * hour;
    if (min > 0) {
      stringBuffer.append(min + "分");
    }
    second = difference / 1000;
    // Any appended part means the gap is at least one minute.
    if (!TextUtils.isEmpty(stringBuffer)) {
      stringBuffer.append("前");
      return stringBuffer.toString();
    } else {
      return "刚刚";
    }

  }

  /**
   * @Description: 获取小时、分钟 如: 12小时02分
   * @Param:
   */
  public static String getHourAndMinZh(long timeStamp) {
    // Formats the clock time of the timestamp on a 24-hour clock, not a duration.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH小时mm分");
    Date date = new Date(timeStamp);
    return simpleDateFormat.format(date);
  }

  /**
   * @Description: 获取分钟 如: 02分
   * @Param:
   */
  public static String getMinZh(long timeStamp) {
    // Only the minute-of-hour field of the timestamp is shown.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm分");
    Date date = new Date(timeStamp);
    return simpleDateFormat.format(date);
  }

  /**
   * @Description: 获取当前小时、分钟
   * @Param:
   */
  public static String getHourAndMin(long time) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }

  /**
   * 返回time的格式为   xxxx-xx-xx
   *
   * @param time
   * @return
   */
  public static String getTimeCoupon(long time) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }

  /**
   * 返回time的格式为   xxxx-xx-xx xx:xx:xx
   *
   * @param time
   * @return
   */
  public static String getTimeDetail(long time) {
    // Used by getChatTime for its log line.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }

  /**
   * 返回time的格式为   xxxx.xx.xx   (年.月.日)
   *
   * @param time
   * @return
   */
  public static String getTimeYMD(long time) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }


  /**
   * 返回time的格式为   xx.xx   (月.日)
   *
   * @param time
   * @return
   */
  public static String getTimeMD(long time) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }

  /**
   * 返回time的格式为   xxxx-xx-xx
   *
   * @param time
   * @return
   */
  public static String getTimeChatSys(long time) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }

  /**
   * 返回time的格式为   xx-xx
   *
   * @param time
   * @return
   */
  public static String getTime2(long time) {
    // getChatTime uses this for dates three or more days away.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }

  /**
   * 返回time的格式为   xx-xx  xxxx-xx-xx
   *
   * @param time
   * @return
   */
  public static String getTime3(long time) {
    // Timestamps in the current year drop the year (MM-dd); other years keep it (yyyy-MM-dd).
    if (isThisYear(time)) {
      // 是本年
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
      Date date = new Date(time);
      return simpleDateFormat.format(date);
    } else {
      return getTimeCoupon(time);
    }
  }


  /**
   * 返回time的格式为   xxxx年xx月份
   *
   * @param time
   * @return
   */
  public static String getMTime(long time) {
    String res = "";
    // If formatting throws, the empty string set above is returned.
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月份");
      Date date = new Date(time);
      res = simpleDateFormat.format(date);
    } catch (Exception e) {
    }
    return res;
  }

  /**
   * 返回time的格式为   xxxx年xx月     xx月     本月
   *
   * @param time
   * @return
   */
  public static String getMTimeShow(long time) {
    String res = "";
    // The year is checked first, so "本月" appears only for the current month of the current year.
    // Other months of this year show just the month, and other years add the year.
    if (isThisYear(time)) {
      if (isThisMonth(time)) {
        return "本月";
      }
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月");
      Date date = new Date(time);
      res = simpleDateFormat.format(date);
    } else {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
      Date date = new Date(time);
      res = simpleDateFormat.format(date);
    }
    return res;
  }

  /**
   * @Description: 是否相隔1分钟以内
   * @Param:
   */
  public static boolean isCloseEnough(long oldTime, long newTime) {
    // Order of arguments does not matter; the gap must be strictly below 60,000 ms, so exactly one
    // minute gives false.
    long l = newTime - oldTime;
    long abs = Math.abs(l);
    if (abs < 1 * 1000 * 60) {// 相隔一分钟
      return true;
    }
    return false;
  }

  /**
   * @Description: 获取最近一次的聊天时间
   * 显示规则：今天显示 时分；其他显示 xx-xx xx:xx。
   * @Param:
   */
  public static String getRecentChatTime(long time) {
    // The month-day form is computed first and kept for any nonzero day count; only the same
    // calendar day switches to HH:mm.
    String timeStr = getTime(time);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
    Date today = new Date(System.currentTimeMillis());
    Date otherDay = new Date(time);
    int temp = Math.abs(TimeUtil.daysBetween(otherDay, today));
    // 今天、其他
    switch (temp) {
      case 0:
        timeStr = TimeUtil.getHourAndMin(time);
        break;
      default:
        break;
    }
    return timeStr;
  }

  /**
   * @Description: 获取两个 yyyy-MM-dd 格式日期相差的天数
   * @Param: d1:相对小的时间; d2:相对大的时间
   */
  public static int daysBetween(String d1, String d2) {
    // Strings not in yyyy-MM-dd form fail to parse, and the method returns 0.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Calendar cd = Calendar.getInstance();
    try {
      cd.setTime(sdf.parse(d1));
      long time1 = cd.getTimeInMillis();
      cd.setTime(sdf.parse(d2));
      long time2 = cd.getTimeInMillis();
      // Integer division truncates toward zero, so a span just short of whole days, such as one
      // that includes a 23-hour daylight-saving day, counts one day fewer than the rounding Date
      // overload.
      long between_days = (time2 - time1) / (1000 * 3600 * 24);
      return Integer.parseInt(String.valueOf(between_days));
    } catch (ParseException e) {
      return 0;
    }
  }

  /**
   * @Description: 返回time的格式为   xx-xx xx:xx
   * @Param:
   */
  public static String getTime(long time) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }


  /**
   * 生成日期对应的Long型日期数组
   *
   * @param xDays 前X天
   * @return
   */
  public static long[] getTime(int xDays) {
    // Moves back xDays from today and returns that local day's start and end. For example, xDays 1
    // gives yesterday 00:00:00.000 and 23:59:59.000. A negative value moves forward into the
    // future.
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DATE, (xDays) * (-1));
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    // The millisecond field is reset, so both bounds fall on a whole second.
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    long mills1 = calendar.getTimeInMillis();
    // The day and millisecond fields are kept from the start bound, so only the time-of-day
    // changes.
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    long mills2 = calendar.getTimeInMillis();
    return new long[]{mills1, mills2};
  }

}
