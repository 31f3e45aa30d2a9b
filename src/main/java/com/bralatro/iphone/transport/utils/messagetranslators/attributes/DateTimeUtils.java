/*
 * Formats dates as strings and moves dates to calendar boundaries, using the JVM's default time
 * zone unless a time zone is passed in. Date patterns come from four static fields that the
 * setters and resetFormaters change, so each later call uses whatever patterns were last set.
 * Every public formatter builds a pattern and passes it to one of the two private
 * dateTimeWithFormat helpers, which return "" for a null date. Day-of-week values use 1 = Sunday
 * through 7 = Saturday, which matches Calendar.DAY_OF_WEEK, with 0 meaning no day.
 */
package com.bralatro.iphone.transport.utils.messagetranslators.attributes;

import com.bralatro.iphone.utils.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public class DateTimeUtils
{
    // days of the week definition
    // using same definition as framework calendar methods: 1 = Sunday, ... 7 = Saturday, 0 = no day
    public static final int DateDotwNoDay = 0;
    public static final int DateDotwSunday = 1;
    public static final int DateDotwMonday = 2;
    public static final int DateDotwTuesday = 3;
    public static final int DateDotwWednesday = 4;
    public static final int DateDotwThursday = 5;
    public static final int DateDotwFriday = 6;
    public static final int DateDotwSaturday = 7;

    /**
     * Mutable shared pattern state: each setter replaces a pattern and its dotted form together,
     * and resetFormaters restores these starting values.
     */
    private static String shortYearDateFormat = "dd/MM/yy";
    private static String shortYearDateFormatDots = "dd.MM.yy";
    private static String longYearDateFormat = "dd/MM/yyyy";
    private static String longYearDateFormatDots = "dd.MM.yyyy";

    /**
     * Returns the shortest circular distance between two weekdays, from 0 to 3, or -1 if either
     * value is outside 1..7; e.g. Sunday (1) to Saturday (7) gives diff 6, then min(6, 1) = 1.
     */
    public static int getDayOfWeekDifference(int dotwFrom, int dotwTo)
    {
        if (dotwFrom < 1 || dotwFrom > 7) return -1;
        if (dotwTo < 1 || dotwTo > 7) return -1;
        if (dotwFrom > dotwTo) {
            int diff = dotwFrom - dotwTo;
            return Math.min(diff, 7 - diff);
        } else if (dotwFrom < dotwTo) {
            int diff = dotwTo - dotwFrom;
            return Math.min(diff, 7 - diff);
        }
        return 0;
    }

    public static void resetFormaters()
    {
        shortYearDateFormat = "dd/MM/yy";
        shortYearDateFormatDots = "dd.MM.yy";
        longYearDateFormat = "dd/MM/yyyy";
        longYearDateFormatDots = "dd.MM.yyyy";
    }

    public static void setShortYearDateFormat(String dateFormat)
    {
        if (dateFormat != null) {
            shortYearDateFormat = dateFormat;
            // replaceAll takes a regex, but "-" and "/" have no special meaning there, so e.g.
            // "yyyy-MM-dd" becomes "yyyy.MM.dd"; a null argument leaves both patterns unchanged.
            shortYearDateFormatDots = shortYearDateFormat.replaceAll("-", ".").replaceAll("/", ".");
        }
    }

    public static void setLongYearDateFormat(String dateFormat)
    {
        if (dateFormat != null) {
            longYearDateFormat = dateFormat;
            longYearDateFormatDots = longYearDateFormat.replaceAll("-", ".").replaceAll("/", ".");
        }
    }

    public static String getTimeStringStandard(Date date)
    {
        return dateTimeWithFormat(date, "HH:mm");
    }

    public static String getTimeSecondsStringStandard(Date date)
    {
        return dateTimeWithFormat(date, "HH:mm:ss");
    }

    public static String getDateLongYearString(Date date)
    {
        return dateTimeWithFormat(date, longYearDateFormat);
    }

    public static String getDateLongYearTimeh24String(Date date)
    {
        // The pattern is read when the method is called, so a later setLongYearDateFormat changes
        // the output.
        String format = longYearDateFormat + " HH:mm";
        return dateTimeWithFormat(date, format);
    }

    public static String getDateLongYearTimeh24SecondsString(Date date)
    {
        String format = longYearDateFormat + " HH:mm:ss";
        return dateTimeWithFormat(date, format);
    }

    public static String getDateShortYearTimeh24String(Date date)
    {
        String format = shortYearDateFormat + " HH:mm";
        return dateTimeWithFormat(date, format);
    }

    public static String getDateShortYearTimeh24SecondsString(Date date)
    {
        String format = shortYearDateFormat + " HH:mm:ss";
        return dateTimeWithFormat(date, format);
    }

    public static String getDateShortYearString(Date date)
    {
        return dateTimeWithFormat(date, shortYearDateFormat);
    }

    public static String getDateShortYearStringDotDivider(Date date)
    {
        return dateTimeWithFormat(date, shortYearDateFormatDots);
    }

    public static String getDateLongYearStringDotDivider(Date date)
    {
        return dateTimeWithFormat(date, longYearDateFormatDots);
    }

    public static String getDateShortYearTimeStringDotDivider(Date date)
    {
        String format = shortYearDateFormatDots + " HH:mm";
        return dateTimeWithFormat(date, format);
    }

    public static String getDateShortYearTimeSecondsStringDotDivider(Date date)
    {
        String format = shortYearDateFormatDots + " HH:mm:ss";
        return dateTimeWithFormat(date, format);
    }

    public static String getDateddMMMyyyTimeh24MinutesString(Date date)
    {
        return getDateddMMMyyyTimeh24MinutesString(date, " ");
    }

    public static String getDateddMMMyyyTimeh24MinutesString(Date date, String divider)
    {
        // The divider goes into the pattern unquoted, so any letters in it are read as pattern
        // letters; a divider of "," gives "dd MMM yyyy,HH:mm".
        String format = "dd MMM yyyy" + divider + "HH:mm";
        return dateTimeWithFormat(date, format);
    }

    public static String getDateddMMMyyTimeh24MinutesString(Date date, String divider)
    {
        String format = "dd MMM yy" + divider + "HH:mm";
        return dateTimeWithFormat(date, format);
    }

    public static String getTimeh24MinutesDateddMMMyyyyString(Date date, String divider)
    {
        String format = "HH:mm" + divider + "dd MMM yyyy";
        return dateTimeWithFormat(date, format);
    }

    public static String getDateddMMMyyyTimeh24MinutesAMPMString(Date date)
    {
        return getDateddMMMyyyTimeh24MinutesAMPMString(date, " ");
    }

    public static String getDateddMMMyyyTimeh24MinutesAMPMString(Date date, String divider)
    {
        // Combines 24-hour time with an AM/PM marker, so a time of 14:05 prints as "14:05PM".
        String format = "dd MMM yyyy" + divider + "HH:mma";
        return dateTimeWithFormat(date, format);
    }

    public static String getDateddMMMString(Date date)
    {
        return dateTimeWithFormat(date, "dd MMM");
    }

    public static String getDateddMMMHHmmString(Date date)
    {
        return dateTimeWithFormat(date, "dd MMM HH:mm");
    }

    public static String getDateddMMMyyyyString(Date date)
    {
        return dateTimeWithFormat(date, "dd MMM yyyy");
    }

    public static String getDateyyyyString(Date date)
    {
        return dateTimeWithFormat(date, "yyyy");
    }

    public static String getDateMMMyyyyString(Date date)
    {
        return dateTimeWithFormat(date, "MMM yyyy");
    }

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter instance is shared between
     * callers; it uses the application locale, or the JVM default locale when that is null,
     * together with the default time zone.
     */
    private static String dateTimeWithFormat(Date date, @NotNull String format)
    {
        if (date != null) {
            Locale applicationLocale = LocaleUtils.instance.getApplicationLocale();
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, applicationLocale == null ? Locale.getDefault(): applicationLocale);
            return dateFormat.format(date);
        } else {
            return "";
        }
    }

    private static String dateTimeWithFormat(Date date, String format, TimeZone timeZone)
    {
        if (date != null) {
            // This overload uses the default locale, not the application locale, and formats in
            // the given time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            dateFormat.setTimeZone(timeZone);
            return dateFormat.format(date);
        } else {
            return "";
        }
    }

    public static boolean isToday(Date date)
    {
        // "Today" is measured against the current time in the default time zone.
        return areOnSameDay(new Date(), date);
    }

    public static boolean areOnSameDay(Date date0, Date date1)
    {
        // Compares the midnights of both dates in the default time zone, so both dates must be
        // non-null because Calendar.setTime dereferences them.
        return dateByMovingToBeginningOfDay(date0).equals(dateByMovingToBeginningOfDay(date1));
    }

    public static boolean areEqual(Date date0, Date date1)
    {
        // Null-aware equality: two nulls count as equal, and exactly one null counts as unequal.
        if (date0 == null && date1 == null) {
            return true;
        } else if (date0 != null && date1 != null) {
            return date0.equals(date1);
        } else {
            return false;
        }
    }

    public static Date dateByMovingToBeginningOfMinute(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date dateByMovingToBeginningOfHour(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Keeps the calendar day in the default time zone and zeroes every field below the day.
     */
    public static Date dateByMovingToBeginningOfDay(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date dateByMovingToEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The end is 23:59:59.000, not .999, so a time later in that final second is after the
        // returned date.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Wraps Saturday (7) to Sunday (1); any other value is just incremented.
     */
    public static int getNextDayOfTheWeek(int dayOfTheWeek) {
        int nextDayOfTheWeek = DateDotwSunday;
        if (dayOfTheWeek != DateDotwSaturday) {
            nextDayOfTheWeek = dayOfTheWeek + 1;
        }
        return nextDayOfTheWeek;
    }

    /**
     * Wraps Sunday (1) to Saturday (7); any other value is just decremented.
     */
    public static int getPreviousDayOfTheWeek(int dayOfTheWeek) {
        int previousDayOfTheWeek = DateDotwSaturday;
        if (dayOfTheWeek != DateDotwSunday) {
            previousDayOfTheWeek = dayOfTheWeek - 1;
        }
        return previousDayOfTheWeek;
    }

    public static Date dateByMovingToFirstDayOfTheWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Steps back to the Sunday of the same week and keeps the time of day; Wednesday (4) adds
        // -3 days.
        calendar.add(Calendar.DAY_OF_WEEK, 1 - dayOfWeek);
        return calendar.getTime();
    }

    public static Date dateByMovingToLastDayOfTheWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Steps forward to the Saturday of the same week; Wednesday (4) adds 3 days.
        calendar.add(Calendar.DAY_OF_WEEK, 7 - dayOfWeek);
        return calendar.getTime();
    }

    public static Date dateByMovingToFirstDayOfTheMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Jumps to the 1st of the next month and then goes back one day, so the month's real length is
     * used; any day in February of a leap year gives the 29th, with the time of day kept.
     */
    public static Date dateByMovingToLastDayOfTheMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        Date firstDayOfTheFollowingMonth = calendar.getTime();
        calendar.clear();
        calendar.setTime(firstDayOfTheFollowingMonth);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    public static Date dateByAddingDateComponents(Date date, int years, int months, int weeks, int days)
    {
        // The fields are added in the order years, months, weeks, days, and that order matters at
        // month ends: 31 January plus 1 month is clamped to 28 February in a non-leap year, and
        // then 1 more day gives 1 March.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.WEEK_OF_YEAR, weeks);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static Date dateByAddingTimeInterval(Date date, int seconds)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, seconds);
        return calendar.getTime();
    }

    /**
     * Date formatted as per user preference and long year format, in the given time zone
     */
    public static String getDateLongYearString(Date date, TimeZone timeZone)
    {
        return dateTimeWithFormat(date, longYearDateFormat, timeZone);
    }

    /**
     * Date formatted as per user preference, long year format and 24h time including seconds, in the given time zone
     */
    public static String getDateLongYearTimeh24SecondsString(Date date, TimeZone timeZone)
    {
        String format = longYearDateFormat + " HH:mm:ss";
        return dateTimeWithFormat(date, format, timeZone);
    }

    /**
     * Date formatted as per user preference, long year format and 24h time ignoring seconds, in the given time zone
     */
    public static String getDateLongYearTimeh24String(Date date, TimeZone timeZone)
    {
        String format = longYearDateFormat + " HH:mm";
        return dateTimeWithFormat(date, format, timeZone);
    }

    /**
     * Calendar day constants already run from Sunday = 1 to Saturday = 7, so valid values map to
     * themselves, and any other value gives DateDotwNoDay (0).
     */
    public static int convertCalendarDay(int day) {
        switch (day) {
            case Calendar.SUNDAY:
                return 1;
            case Calendar.MONDAY:
                return 2;
            case Calendar.TUESDAY:
                return 3;
            case Calendar.WEDNESDAY:
                return 4;
            case Calendar.THURSDAY:
                return 5;
            case Calendar.FRIDAY:
                return 6;
            case Calendar.SATURDAY:
                return 7;
        }
        return DateDotwNoDay;
    }

    /**
     * The time a proto carries; a null proto gives null.
     */
    public static Date decodeDateTime(com.bralatro.framework.api.protos.DateTimeProto dateTime) {
        return com.bralatro.legacy.DateTimeTranslators.decodeDateTime(dateTime);
    }
}
