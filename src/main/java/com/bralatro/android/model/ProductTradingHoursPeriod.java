/*
 * Represents one trading session as an open and a close instant held in two Calendars, built
 * either from decoded DateTimeProto values or from Dates. The day-of-week getters pass Calendar
 * day numbers through DateTimeUtils.convertCalendarDay. isFullDay tests for an exact 24-hour span.
 * doesPeriodCrossMidnight decides whether splitPeriodAtMidnight must cut the session in two at the
 * first midnight after opening, and combinePeriods joins the open of one period to the close of
 * another. Both Calendars take the default time zone and locale from Calendar.getInstance.
 */
package com.bralatro.android.model;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProductTradingHoursPeriod
{
    /**
     * Each instance owns its two Calendars; the helpers below clone them or build new ones before
     * shifting fields, so the stored instants stay unchanged.
     */
    final Calendar openCalendar = Calendar.getInstance();
    final Calendar closeCalendar = Calendar.getInstance();

    public ProductTradingHoursPeriod(DateTimeProto open, DateTimeProto close)
    {
        openCalendar.setTime(DateTimeTranslators.decodeDate(open));
        closeCalendar.setTime(DateTimeTranslators.decodeDate(close));
    }

    public ProductTradingHoursPeriod(Date open, Date close)
    {
        openCalendar.setTime(open);
        closeCalendar.setTime(close);
    }

    public Date getOpenDate()
    {
        return openCalendar.getTime();
    }

    public Date getCloseDate()
    {
        return closeCalendar.getTime();
    }

    public int getOpenDayOfWeek()
    {
        return DateTimeUtils.convertCalendarDay(openCalendar.get(Calendar.DAY_OF_WEEK));
    }

    public int getCloseDayOfWeek()
    {
        return DateTimeUtils.convertCalendarDay(closeCalendar.get(Calendar.DAY_OF_WEEK));
    }

    public boolean isFullDay()
    {
        // The clone keeps the stored open time from moving, and compareTo checks to the
        // millisecond. Monday 09:00 to Tuesday 09:00 is a full day, but Monday 09:00 to Tuesday
        // 08:59:59 is not.
        Calendar openCal = (Calendar) openCalendar.clone();
        openCal.add(Calendar.HOUR_OF_DAY, 24);
        return openCal.compareTo(closeCalendar) == 0;
    }

    public boolean doesPeriodCrossMidnight()
    {
        // The close counts as midnight when hour, minute and second are all zero; milliseconds are
        // not checked.
        boolean closeMidnight = (closeCalendar.get(Calendar.HOUR_OF_DAY) == 0) && (closeCalendar.get(Calendar.MINUTE) == 0) && (closeCalendar.get(Calendar.SECOND) == 0);

        Calendar openCal = (Calendar) openCalendar.clone();
        Calendar closeCal = (Calendar) closeCalendar.clone();
        // Both clones are cut back to the start of their day, so the comparison below sees only
        // the calendar date.
        openCal.set(Calendar.HOUR_OF_DAY, 0);
        openCal.set(Calendar.MINUTE, 0);
        openCal.set(Calendar.SECOND, 0);
        openCal.set(Calendar.MILLISECOND, 0);
        closeCal.set(Calendar.HOUR_OF_DAY, 0);
        closeCal.set(Calendar.MINUTE, 0);
        closeCal.set(Calendar.SECOND, 0);
        closeCal.set(Calendar.MILLISECOND, 0);
        boolean openCloseDifferentDays = (openCal.getTime().compareTo(closeCal.getTime()) != 0);

        //if the close day is immediately after the open day, and closing at midnight, opening hours don't actually cross days.
        openCal.add(Calendar.DATE, 1);
        // For example, Mon 22:00 to Tue 00:00 has different days, next-day true and a midnight
        // close, so the result is false; a Tue 02:00 close gives true. A close at midnight two
        // days later still counts as crossing.
        boolean openCloseNextDay = (openCal.compareTo(closeCal) == 0);

        return openCloseDifferentDays && (!closeMidnight || !openCloseNextDay);
    }

    public static List<ProductTradingHoursPeriod> splitPeriodAtMidnight(ProductTradingHoursPeriod period)
    {
        List<ProductTradingHoursPeriod> returnList = new ArrayList<>();
        // A null period falls to the else branch and gives a one-element list holding null; a
        // period within one day comes back alone in a one-element list.
        if (period != null && period.doesPeriodCrossMidnight())
        {
            Calendar midnight = Calendar.getInstance();
            midnight.setTime(period.getOpenDate());

            //move to the next day and set all other variables to 0 to get midnight
            midnight.add(Calendar.DATE, 1);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);

            returnList.add(new ProductTradingHoursPeriod(period.getOpenDate(), midnight.getTime()));
            returnList.add(new ProductTradingHoursPeriod(midnight.getTime(), period.getCloseDate()));
        }
        else
        {
            returnList.add(period);
        }

        return returnList;
    }

    @Override
    public String toString()
    {
        return openCalendar.getTime().toString() + " - " + closeCalendar.getTime().toString();
    }

    public static ProductTradingHoursPeriod combinePeriods(ProductTradingHoursPeriod left, ProductTradingHoursPeriod right)
    {
        if (left == null || right == null)
        {
            return null;
        }

        // The result runs from left's open to right's close; the order of the two periods and any
        // gap between them are not examined.
        return new ProductTradingHoursPeriod(left.getOpenDate(), right.getCloseDate());
    }
}
