/*
 * Formats epoch-millisecond timestamps for display in the default time zone, leaving out the year
 * for timestamps in the current year. getRecentChatTime shows only HH:mm when daysBetween finds
 * the timestamp on today's calendar day, and otherwise falls back to getTime. Each method is
 * static and builds its own formatter per call.
 */
package com.hyphenate.easeui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
  /**
   * 返回time的格式为   xxxx-xx-xx  xx:xx
   *
   * @param time
   * @return 今年： xx-xx xx:xx
   * 往年： xxxx-xx-xx xx:xx
   */
  public static String getTime(long time) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
    String currentYear = simpleDateFormat.format(new Date(System.currentTimeMillis()));
    // DateFormat.format(Object) accepts the boxed long as epoch milliseconds, so no Date is needed
    // for the year comparison.
    String timeYear = simpleDateFormat.format(time);
    if (currentYear.equals(timeYear)) {
      simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    } else {
      simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }

  /**
   * 返回time的格式为   xxxx-xx-xx  xx:xx
   *
   * @param time
   * @return
   */
  public static String getYearTime(long time) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }

  /**
   * 返回time的格式为   xx:xx
   *
   * @param time
   * @return
   */
  public static String getHourAndMin(long time) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    Date date = new Date(time);
    return simpleDateFormat.format(date);
  }

  /**
   * 时间显示规则说明。   今天显示 时分（00:00）；其他按 getTime 显示
   *
   * @param time
   * @return
   */
  public static String getRecentChatTime(long time) {
    // Defaults to the getTime form, and only a zero calendar-day distance switches to HH:mm.
    String timeStr = getTime(time);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
    Date today = new Date(System.currentTimeMillis());
    Date otherDay = new Date(time);
    int temp = Math.abs(TimeUtils.daysBetween(otherDay, today));
    // 今天、其他
    switch (temp) {
      case 0:
        timeStr = TimeUtils.getHourAndMin(time);
        break;
      default:
        break;
    }
    return timeStr;
  }


  /**
   * 获取两个日期相差的天数
   *
   * @param d1
   * @param d2
   * @return
   */
  public static int daysBetween(Date d1, Date d2) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    try {
      // Formatting and reparsing with a date-only pattern moves both dates to local midnight, so
      // whole calendar days are counted.
      d1 = sdf.parse(sdf.format(d1));
      d2 = sdf.parse(sdf.format(d2));
    } catch (ParseException e) {
      return 0;
    }
    Calendar cd = Calendar.getInstance();
    cd.setTime(d1);
    long time1 = cd.getTimeInMillis();
    cd.setTime(d2);
    long time2 = cd.getTimeInMillis();
    // Rounding absorbs the 23- or 25-hour days of daylight-saving changes. The divisor is
    // 86,400,000, which fits in int before the cast.
    long between_days = Math.round((time2 - time1) / (double) (1000 * 3600 * 24));
    return Integer.parseInt(String.valueOf(between_days));
  }
}
