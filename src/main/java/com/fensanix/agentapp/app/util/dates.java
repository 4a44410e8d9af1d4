/*
 * Formats dates and counts calendar days between a date and now, using the default time zone.
 * getText builds a new SimpleDateFormat on each call, and getDay gives the 1-based day of the
 * year. daysAgo combines the day-of-year difference with whole-year lengths.
 */
package com.fensanix.agentapp.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class dates {
    public static String getText(Date date, String format, Locale locale) {
        SimpleDateFormat s = new SimpleDateFormat(format, locale);
        return s.format(date);
    }

    public static String getText(Date date, String format) {
        return getText(date, format, Locale.getDefault());
    }

    public static int getDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Calendar-day difference: today at day 40 and the date at day 38 give 2.
     */
    public static int daysAgo(Date date) {
        int day = getDay(new Date());
        int after = getDay(date);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        int days = day - after;
        // Each past year adds its length: day 364 of a 365-day year, seen from day 2 of the next
        // year, gives 2 - 364 + 365 = 3.
        while (then.get(Calendar.YEAR) < now.get(Calendar.YEAR)) {
            days += then.getActualMaximum(Calendar.DAY_OF_YEAR);
            then.add(Calendar.YEAR, 1);
        }
        // A date in a later year subtracts year lengths, so future dates give negative results.
        while (then.get(Calendar.YEAR) > now.get(Calendar.YEAR)) {
            then.add(Calendar.YEAR, -1);
            days -= then.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return days;
    }
}
