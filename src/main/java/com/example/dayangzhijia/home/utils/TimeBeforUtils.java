/*
 * Formats today shifted by a signed number of days as yyyy-MM-dd; getOldDate simply forwards to
 * beforeAfterDate.
 */
package com.example.dayangzhijia.home.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

//今天前后的日期，格式yyyy-MM-dd
public class TimeBeforUtils {

    public static String beforeAfterDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over months and years, so -1 on the first of a month gives the last
        // day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    public static String getOldDate(int distanceDay) {
        return beforeAfterDate(distanceDay);
    }
}
