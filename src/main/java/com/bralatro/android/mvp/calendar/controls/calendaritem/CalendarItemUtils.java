/*
 * Helpers for the presenter that map calendar values to display strings, colour resource ids, icon
 * ids and a passed-or-upcoming state. Colours come from comparing two numbers rounded to two
 * decimals. Text comes from NumberUtils with two decimals and switches to a percentage form when
 * asked. The only state is four colour ids fixed at construction.
 */
package com.bralatro.android.mvp.calendar.controls.calendaritem;

import com.bralatro.android.R;
import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.MarketImpact;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class to help the Presenter
 */

public class CalendarItemUtils {

    /**
     * These are colour resource ids, not ARGB values; the view resolves them.
     */
    private final int textColorDisabled;
    private final int textColorNeutral;
    private final int textColorIncreasing;
    private final int textColorDecreasing;

    public CalendarItemUtils() {
        textColorDisabled = R.color.C4;
        textColorNeutral = R.color.C0;
        textColorIncreasing = R.color.C12;
        textColorDecreasing = R.color.C9;
    }

    public EconomicCalendarModel getEconomicModelFromItem(CalendarItemData item){
        if(item == null){
            return null;
        }
        // Reads the package-private field directly; a null item gives null.
        return item.economicCalendarModel;
    }

    public boolean getHasCalendarItemPassed(Date calendarDateTime){
        // A missing date counts as passed, which also darkens the row.
        if(calendarDateTime == null){
            return true;
        }

        //get the current date
        Date CurrentDate = new Date();
        // compareTo <= 0 means an event at exactly the current instant already counts as passed.
        return (calendarDateTime.compareTo(CurrentDate) <= 0);
    }

    public String getDateTimeText(Date date){
        if(date==null){
            return "";
        }
        // Events on today show the time only; other events show the date, then the time on a
        // second line.
        boolean includeDate = !DateTimeUtils.isToday(date);
        String timeString = DateTimeUtils.getTimeStringStandard(date);
        if(includeDate) {
            return DateTimeUtils.getDateddMMMString(date) + "\n" + timeString;
        }
        return timeString;
    }

    public String getDrawableId(String ISO2Code){
        // Builds a drawable name such as flag_gb from GB; Locale.ROOT keeps the lowercasing
        // independent of the device locale. ISO2Code must be non-null.
        return "flag_" + ISO2Code.toLowerCase(Locale.ROOT);
    }


    public int getActualTextColor(BigDecimal actual, BigDecimal forecast, BigDecimal previous) {
        // Actual is judged against forecast when there is one, otherwise against previous; a null
        // on either side of the chosen pair gives the disabled colour.
        if (forecast != null) {
            return getTextColorByComparison(forecast, actual);
        }

        return getTextColorByComparison(previous, actual);
    }

    public int getPreviousTextColor(BigDecimal previous, BigDecimal previousRevised){
        return getTextColorByComparison(previous, previousRevised);
    }

    public int getForecastTextColor(BigDecimal forecast, BigDecimal previous){
        return  getTextColorByComparison(previous, forecast);
    }


    /**
     * The colour shows the direction from comparitor to comparison: higher is increasing, lower is
     * decreasing, equal is neutral, and a null on either side is disabled. Both values are first
     * rounded half up to two places. For example, 1.004 and 1.001 both become 1.00 and give
     * neutral, while 1.005 becomes 1.01 and beats 1.00.
     */
    public int getTextColorByComparison(BigDecimal comparitor, BigDecimal comparison){
        int retColor;
        if (comparitor != null && comparison != null) {
            comparitor = comparitor.setScale(2, BigDecimal.ROUND_HALF_UP);
            comparison = comparison.setScale(2, BigDecimal.ROUND_HALF_UP);

            int result = comparison.compareTo(comparitor);
            if (result > 0) {
                retColor = textColorIncreasing;
            } else if (result < 0) {
                retColor = textColorDecreasing;
            } else {
                retColor = textColorNeutral;
            }
        } else {
            retColor = textColorDisabled;
        }

        return retColor;
    }

    public boolean determineIfPreviousRevisedShouldBeUsed(BigDecimal previous, BigDecimal previousRevised){
        // compareTo ignores scale, so 2.0 and 2.00 count as equal and the revision is not used.
        return previousRevised != null && previousRevised.compareTo(previous) != 0;
    }

    public String getPreviousText(BigDecimal previous, BigDecimal previousRevised, boolean formatAsPercent,
                                  boolean entryEnabled, boolean shouldUsePreviousRevised){

        if (!shouldUsePreviousRevised) {
            return formatAsPercent ? NumberUtils.instance.percentageFromNumber(previous, 2, false, true) :
                    NumberUtils.instance.calendarStringFromLargeNumber(previous, 2, true);
        }

        String previousText;
        if (formatAsPercent) {
            previousText =  NumberUtils.instance.percentageFromNumber(previousRevised, 2, false, true);
        } else {
            previousText = NumberUtils.instance.calendarStringFromLargeNumber(previousRevised, 2, true);
        }

        // A used revision gets the revised flag and a space in front of it only when entry is
        // disabled.
        if (!entryEnabled) {
            previousText = StringLiterals.instance.ECONOMIC_CALENDAR_REVISED_FLAG.toString() + " " + previousText;
        }

        return previousText;
    }

    public String getForecastText(BigDecimal forecast, boolean formatAsPercent){
        return formatAsPercent ? NumberUtils.instance.percentageFromNumber(forecast, 2, false, true) :
                NumberUtils.instance.calendarStringFromLargeNumber(forecast, 2, true);
    }

    public String getActualText(BigDecimal actual, boolean formatAsPercent, boolean entryEnabled) {

        // A missing actual on a disabled entry shows the due literal instead of a number; with
        // entry enabled, a null actual is passed on to NumberUtils.
        if (!entryEnabled && actual == null) {
            return StringLiterals.instance.ECONOMIC_CALENDAR_DUE.toString();
        }

        return formatAsPercent ? NumberUtils.instance.percentageFromNumber(actual, 2, false, true) :
                NumberUtils.instance.calendarStringFromLargeNumber(actual, 2, true);
    }

    public int getImpactIconId(MarketImpact marketImpact){
        // Any impact other than Low, Medium or High gets the blank drawable.
        switch (marketImpact) {
            case Low:
                return R.drawable.economic_calendar_impact_low;
            case Medium:
                return R.drawable.economic_calendar_impact_medium;
            case High:
                return R.drawable.economic_calendar_impact_high;
            default:
                return R.drawable.blank;
        }
    }
}
