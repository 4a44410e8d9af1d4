/*
 * Formats, parses and compares dates and durations for display, using shared static formatters.
 * Duration text is built from a SimpleTime holding hours, minutes and seconds, which fromSeconds
 * derives from a second count and formatDuration renders. Day ranges start at local midnight and
 * add a fixed day length. The day checks shift a timestamp by one day and then ask the platform
 * whether it falls today. The header formatters build their month and year patterns on first use
 * and cache them in static fields, rebuilding them when the default locale object differs from the
 * one recorded at the last build; both overloads read and write the same cached fields.
 */
package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.fensanix.agentapp.app.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class JivoDateUtils {

    /**
     * Compact UTC timestamp pattern with a literal T between the date and time parts and a literal
     * Z suffix. The static block below pins it to UTC, so a parsed value does not depend on the
     * device zone.
     */
    public static final DateFormat AMAZON_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");

    static {
        AMAZON_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Built once at class load from the default locale of that moment, so later locale changes do
     * not reach these three formatters.
     */
    public static final DateFormat DATE_FORMAT = DateFormat.getDateInstance(DateFormat.SHORT);
    public static final DateFormat LONG_DATE_FORMAT = DateFormat.getInstance();
    public static final DateFormat TIME_FORMAT = DateFormat.getTimeInstance(DateFormat.SHORT);

    /**
     * Built on first use by formatShortHeaderDate, and replaced whenever the default locale
     * differs from monthDateLocale.
     */
    public static DateFormat MONTH_DATE_FORMAT;
    public static DateFormat YEAR_DATE_FORMAT;

    /**
     * Locale recorded when a header formatter was last built. It is compared with != by reference,
     * so an equal but distinct Locale object also causes a rebuild.
     */
    public static Locale monthDateLocale;
    /**
     * Built on first use by formatShortDate and not rebuilt afterwards.
     */
    public static DateFormat DATE_FORMAT_SHORT;


    /**
     * Fixed length of 86,400,000 ms, used to get the end of a day range.
     */
    static final long DAY_DURATION = TimeUnit.DAYS.toMillis(1);

    /**
     * Formats both values with the single-argument overload and passes them as the two arguments
     * of the app_formatter_duration string resource.
     */
    public static String formatDuration(Resources r, SimpleTime currentDuration, SimpleTime maxDuration) {
        return r.getString(R.string.app_formatter_duration,
                formatDuration(currentDuration),
                formatDuration(maxDuration));
    }


    /**
     * Renders m:ss, or h:mm:ss when hours are positive; minutes are zero-padded only after an hour
     * part. Examples: 1 h 5 min 7 s gives 1:05:07, 0 h 5 min 7 s gives 5:07, and 42 s gives 0:42.
     */
    public static String formatDuration(SimpleTime duration) {
        StringBuilder sb = new StringBuilder();

        if (duration.getHours() > 0) {
            sb.append(duration.getHours()).append(":");
        }

        // sb is non-empty only when hours were written, so minutes are padded only in the h:mm:ss
        // form.
        if (sb.length() > 0 && duration.getMinutes() < 10) {
            sb.append("0");
        }

        sb.append(duration.getMinutes()).append(":");

        if (duration.getSeconds() < 10) {
            sb.append("0");
        }

        sb.append(duration.getSeconds());

        return sb.toString();
    }

    /**
     * Splits a second count into hours, minutes and leftover seconds; for example, 3725 gives 1 h,
     * 2 min, 5 s. Hours are not capped at 24, and a negative input gives negative parts because
     * Java division truncates toward zero.
     */
    public static SimpleTime fromSeconds(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;

        return new SimpleTime(hours, minutes, seconds - hours * 3600 - minutes * 60);
    }

    /**
     * Reads this app's own install time in epoch millis from its package info, and returns 0 when
     * the package lookup throws NameNotFoundException.
     */
    public static long getAppFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // nothing to do
        }
        return 0;
    }

    /**
     * Covers local midnight today up to midnight plus one day minus 1 ms, so the to value is
     * inclusive.
     */
    public static DateRange getToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long from = calendar.getTimeInMillis();

        return new DateRange(from, from + DAY_DURATION - 1);
    }

    public static DateRange getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Steps back one day before zeroing the time, so Calendar handles the month and year
        // rollover.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long from = calendar.getTimeInMillis();

        return new DateRange(from, from + DAY_DURATION - 1);
    }

    /**
     * Adding a day moves a timestamp from yesterday into today, so the platform's isToday check
     * answers the question; isTomorrow shifts the timestamp the other way.
     */
    public static boolean isYesterday(long date) {
        return DateUtils.isToday(date + DateUtils.DAY_IN_MILLIS);
    }

    public static boolean isToday(long date) {
        return DateUtils.isToday(date);
    }

    public static boolean isTomorrow(long date) {
        return DateUtils.isToday(date - DateUtils.DAY_IN_MILLIS);
    }

    public static boolean isSameDate(Date d1, Date d2) {
        // The two day values are compared with equals rather than ==, because boxed Integers
        // outside the small cache are distinct objects.
        Integer i1 = dates.getDay(d1);
        Integer i2 = dates.getDay(d2);
        return i1.equals(i2);

    }

    /**
     * The current year is read before setTime overwrites the calendar with the given date. Only a
     * date from an earlier year gets d MMMM yyyy; dates in this year or a later year get d MMMM.
     */
    public static String formatShortHeaderDate(Date date) {

        Calendar currentCalendar = Calendar.getInstance();
        int yearCurrent = currentCalendar.get(Calendar.YEAR);

        currentCalendar.setTime(date);

        int yearReceive = currentCalendar.get(Calendar.YEAR);

        if (yearCurrent > yearReceive) {
            if (YEAR_DATE_FORMAT == null || Locale.getDefault() != monthDateLocale) {
                YEAR_DATE_FORMAT = new SimpleDateFormat("d MMMM yyyy");
                monthDateLocale = Locale.getDefault();
            }

            return YEAR_DATE_FORMAT.format(date);

        } else {
            if (MONTH_DATE_FORMAT == null || Locale.getDefault() != monthDateLocale) {
                MONTH_DATE_FORMAT = new SimpleDateFormat("d MMMM");
                monthDateLocale = Locale.getDefault();
            }
            return MONTH_DATE_FORMAT.format(date);
        }
    }

    /**
     * Same year split as the Date overload, but earlier-year dates get a numeric pattern chosen by
     * language: dashes for English and Portuguese, slashes for Spanish, and dots for any other
     * language.
     */
    public static String formatShortHeaderDate(long timeStamp) {
        Calendar currentCalendar = Calendar.getInstance();
        int yearCurrent = currentCalendar.get(Calendar.YEAR);

        currentCalendar.setTime(new Date(timeStamp));

        int yearReceive = currentCalendar.get(Calendar.YEAR);

        if (yearCurrent > yearReceive) {
            if (YEAR_DATE_FORMAT == null || Locale.getDefault() != monthDateLocale) {
                String lang = Locale.getDefault().getLanguage();

                switch (lang) {
                    case "en":
                    case "pt":
                        YEAR_DATE_FORMAT = new SimpleDateFormat("d-MM-yyyy");
                        break;

                    case "es":
                        YEAR_DATE_FORMAT = new SimpleDateFormat("d/MM/yyyy");
                        break;
                    default:
                        YEAR_DATE_FORMAT = new SimpleDateFormat("d.MM.yyyy");
                        break;
                }
                monthDateLocale = Locale.getDefault();
            }
            // DateFormat.format(Object) accepts the long timestamp, boxed as a Number, directly.
            return YEAR_DATE_FORMAT.format(timeStamp);
        } else {
            if (MONTH_DATE_FORMAT == null || Locale.getDefault() != monthDateLocale) {
                MONTH_DATE_FORMAT = new SimpleDateFormat("d MMMM");
                monthDateLocale = Locale.getDefault();
            }
            return MONTH_DATE_FORMAT.format(timeStamp);
        }

    }

    /**
     * Takes the locale's short date pattern and strips every slash that is followed by year
     * letters; for example, M/d/yy becomes M/d. Patterns with other separators keep their year.
     */
    public static String formatShortDate(Date date) {
        if (DATE_FORMAT_SHORT == null) {
            DATE_FORMAT_SHORT = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());

            if (DATE_FORMAT_SHORT instanceof SimpleDateFormat) {
                SimpleDateFormat sdf = (SimpleDateFormat) DATE_FORMAT_SHORT;

                String newPattern = sdf.toPattern().replaceAll("/y+", "");

                sdf.applyPattern(newPattern);
            }
        }
        return DATE_FORMAT_SHORT.format(date);
    }


    /**
     * Returns the whole days between the two instants in either order, truncated, so 36 hours
     * apart gives 1. A result too large for an int is clamped to Integer.MAX_VALUE - 1.
     */
    public static int daysBetweenDates(long firstDateMillis, long secondDateMillis) {
        long maxDate = firstDateMillis > secondDateMillis ? firstDateMillis : secondDateMillis;
        long minDate = firstDateMillis > secondDateMillis ? secondDateMillis : firstDateMillis;

        long datesDiff = maxDate - minDate;

        long days = TimeUnit.MILLISECONDS.toDays(datesDiff);

        if (days >= Integer.MAX_VALUE)
            return Integer.MAX_VALUE - 1;

        if (days <= Integer.MIN_VALUE)
            return Integer.MIN_VALUE + 1;

        return (int) days;
    }

    /**
     * True once at least the given duration has passed since start on the wall clock, so start
     * must come from System.currentTimeMillis, and wall-clock changes move the result.
     */
    public static boolean isExpired(long start, int duration, TimeUnit unit) {
        return System.currentTimeMillis() - start >= unit.toMillis(duration);
    }

    /**
     * Same test on the boot-relative clock, so start must come from SystemClock.elapsedRealtime.
     * This clock keeps counting during deep sleep and ignores wall-clock changes.
     */
    public static boolean isExpiredElapsed(long start, int duration, TimeUnit unit) {
        return SystemClock.elapsedRealtime() - start >= unit.toMillis(duration);
    }

    /**
     * Parses with the shared UTC pattern. On a ParseException it logs the input and returns the
     * current time instead of throwing.
     */
    public static long getMillisFromAmazonDate(String date) {
        try {
            Date d = AMAZON_DATE_FORMAT.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            Timber.e(e, "%s", date);
        }

        return System.currentTimeMillis();
    }

    // Элементарная сущность: [часы, минуты, секунды]
    public static class SimpleTime {
        /**
         * Values are stored as given with no normalisation, so minutes or seconds above 59 are
         * kept as they are.
         */
        private final int hours;
        private final int minutes;
        private final int seconds;

        /**
         * Seconds default to zero.
         */
        public SimpleTime(int hours, int minutes) {
            this(hours, minutes, 0);
        }

        public SimpleTime(int hours, int minutes, int seconds) {
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public int getHours() {
            return hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getSeconds() {
            return seconds;
        }
    }


    // удобная структура для получения времени начала/конца дня
    public static class DateRange {
        /**
         * Epoch millis; getToday and getYesterday build ranges with both ends inclusive.
         */
        long from;
        long to;

        public DateRange(long from, long to) {
            this.from = from;
            this.to = to;
        }

        public long getFrom() {
            return from;
        }

        public long getTo() {
            return to;
        }
    }
}
