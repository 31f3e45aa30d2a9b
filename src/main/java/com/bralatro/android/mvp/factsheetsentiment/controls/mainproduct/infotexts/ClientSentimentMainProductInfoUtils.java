/*
 * Converts raw sentiment integers into display strings and Android resource IDs for the info
 * texts. For percentages, null and -1 mean missing. Integer.MIN_VALUE is the missing-performance
 * marker: getPerfValue produces it, and both the performance formatter and the drawable selector
 * check for it. Percentages are long shares from 0 to 100, and the short side is shown as the
 * complement.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;

public class ClientSentimentMainProductInfoUtils {

    public final int colorIdAllLong = R.color.factsheet_client_sentiment_desc_all_long_color;
    public final int colorIdAllShort = R.color.factsheet_client_sentiment_desc_all_short_color;
    public final int colorIdTopLong = R.color.factsheet_client_sentiment_desc_top_long_color;
    public final int colorIdTopShort = R.color.factsheet_client_sentiment_desc_top_short_color;
    public final int colorIdDisabled = R.color.factsheet_client_sentiment_title_grey_color;

    public final int drawableGreySideArrow = R.drawable.m_hloc_nochange_arrow;
    public final int drawableGreenUpArrow = R.drawable.m_hloc_up_arrow;
    public final int drawableRedDownArrow = R.drawable.m_hloc_down_arrow;

    /**
     * Example: 35 gives "35%" for long and "65%" for short. Both null and -1 give "--%".
     */
    public String getPercentStringForValue(
            Integer percentValue, boolean isLong) {
        if (percentValue == null || percentValue == -1) {
            return "--%";
        } else {
            return (isLong ? percentValue : 100 - percentValue) + "%";
        }
    }

    /**
     * The sign is dropped, so -7 becomes "7%", and the direction is conveyed by the arrow from
     * getDrawableBasedOnPerformance instead. The change-today text is appended only when showSub
     * is true.
     */
    public String getFormattedAbsPerformanceString(
            Integer performanceValue, boolean isLong, boolean showSub) {
        if (performanceValue == null || performanceValue == Integer.MIN_VALUE) {
            return "--%";
        } else {
            String perfDesc = Math.abs(performanceValue) + "%";
            if (showSub) {
                perfDesc += " " + StringLiterals.instance.SETIMENNT_CHANGE_TODAY.toString();
            }
            return perfDesc;
        }
    }

    /**
     * Null inputs become -1 first. If both inputs are missing, the result is Integer.MIN_VALUE.
     * For long, current 55 with a missing previous gives 55, and a missing current with previous
     * 48 gives -48. For short, current 40 against previous 45 gives (60) - (55) = 5. This is
     * previous minus current, so a falling long share shows as a rising short share.
     */
    public int getPerfValue(
            Integer currentValue,
            Integer previousValue,
            boolean isLong) {
        Integer currentLongValue = currentValue;
        if (currentValue == null) {
            currentLongValue = -1;
        }
        Integer previousLongValue = previousValue;
        if (previousValue == null) {
            previousLongValue = -1;
        }
        if (currentLongValue == -1 && previousLongValue == -1) {
            return Integer.MIN_VALUE;
        } else if (isLong) {
            if (previousLongValue == -1) {
                return currentLongValue;
            } else if (currentLongValue == -1) {
                return -previousLongValue;
            } else {
                return currentLongValue - previousLongValue;
            }
        } else {
            if (previousLongValue == -1) {
                return 100 - currentLongValue;
            } else if (currentLongValue == -1) {
                return previousLongValue - 100;
            } else {
                return (100 - currentLongValue) - (100 - previousLongValue);
            }
        }
    }

    /**
     * There are four combinations. Long gives the long text when the fallback is on and buy
     * otherwise. Short gives the short text when the fallback is on and sell otherwise.
     */
    public String getBoughtSoldString(boolean isLong, boolean fallbackToLongShort) {
        if (isLong && fallbackToLongShort) {
            return StringLiterals.instance.SENTIMENT_LONG.toString();
        } else if (isLong) {
            return StringLiterals.instance.SENTIMENT_BUY.toString();
        } else if (fallbackToLongShort) {
            return StringLiterals.instance.SENTIMENT_SHORT.toString();
        } else {
            return StringLiterals.instance.SENTIMENT_SELL.toString();
        }
    }

    /**
     * A result of 0 means "no drawable". The missing-performance marker maps to 0, zero maps to
     * the grey side arrow, positive values map to green up, and negative values map to red down.
     */
    public int getDrawableBasedOnPerformance(int performance) {
        if (performance == Integer.MIN_VALUE) {
            return 0;
        } else if (performance == 0) {
            return drawableGreySideArrow;
        } else if (performance > 0) {
            return drawableGreenUpArrow;
        } else if (performance < 0) {
            return drawableRedDownArrow;
        }
        return 0;
    }
}
