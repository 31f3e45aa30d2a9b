/*
 * Shows a chart readout box. In crosshair mode it shows a start–end date range with a signed
 * percentage and takes a red or green style by sign. Otherwise it shows one bar's time and its
 * prices, laid out according to barRenderMode. The box width is set per case. Times include
 * seconds when the interval set through setIntervalTimeCode is under a minute. Price formatting
 * reads the active product's decimal places, so setActiveProduct must be called before any bar
 * readout. Percentages fall back to 2 decimals when no product is set.
 */
package com.bralatro.android.widgets.factsheet.chart;

import android.view.Gravity;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.TimeCodeUtil;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.android.widgets.styles.ICSS;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Date;

public class FactsheetChartRangeBoxWidget extends StyleableContainerWidget{

    private static final int SMALL_BOX_WIDTH = 110; // bad approximation for 10 char. The char are used by the time string in format DD/MM/YYYY
    private static final int SMALL_BOX_WIDTH_SECONDS = 125; // bad approximation for 10 char. The char are used by the time string in format DD/MM/YYYY hh:mm:ss
    private LabelWidget chartRangeLabel;
    private String timeCode = "";
    /**
     * Kept in step with timeCode by setIntervalTimeCode. It stays 0 until that call, and 0 means
     * times are shown without seconds.
     */
    private double timeCodeSeconds = 0.0;
    private ProductModel activeProduct;

    public FactsheetChartRangeBoxWidget() {
        super();

        this.setStyle(CSSStyles.instance.chartRangeBox);
        this.setTop(0);
        this.setVisible(false); // not visible until needed
        this.setLayout(Layout.BASIC_LAYOUT);

        chartRangeLabel = addWidget(new LabelWidget(CSSStyles.instance.chartRangeLabel));
        chartRangeLabel.setText("?");
        chartRangeLabel.setTop(0);
        chartRangeLabel.setRight(0);
        chartRangeLabel.setLeft(0);
        chartRangeLabel.setBottom(0);
        // Two lines: the date or date range on the first, the values on the second.
        chartRangeLabel.setLines(2);
        chartRangeLabel.setGravity(Gravity.CENTER);
    }

    /**
     * dateOnly takes precedence, so showSeconds matters only when the time is shown as well.
     */
    private String formatDateFromLong(boolean dateOnly, boolean showSeconds, long milis){
        String formated_date = "";
        Date tempDate = new Date(milis);
        if(dateOnly) {
            formated_date = DateTimeUtils.getDateLongYearString(tempDate);
        } else {
            if (showSeconds) {
                formated_date = DateTimeUtils.getDateLongYearTimeh24SecondsString(tempDate);
            } else {
                formated_date = DateTimeUtils.getDateLongYearTimeh24String(tempDate);
            }
        }
        return formated_date;
    }

    private String formatPriceFromDouble(double priceDouble){
        // Unlike the percentage formatter, this has no fallback and needs activeProduct to be
        // non-null.
        return NumberUtils.instance.priceFromNumber(priceDouble , activeProduct.getPrice().getDecimalPoints());
    }

    private String formatPercentageFromDouble(double priceDouble){
        if(activeProduct == null){
            return NumberUtils.instance.percentageFromNumber(BigDecimal.valueOf(priceDouble),2,false);
        }else{
            return NumberUtils.instance.percentageFromNumber(BigDecimal.valueOf(priceDouble), activeProduct.getPrice().getDecimalPoints(), false);
        }
    }

    public void setActiveProduct(ProductModel product){
        this.activeProduct = product;
    }

    public void setDataOverlayData(boolean overlayCrossHair, boolean showOnlyDate, int barRenderMode, double val,
                                   long timeCodeStart, long timeCodeEnd, long timeCode,
                                   double open, double high, double low, double close){

        // Seconds are shown only for intervals strictly between 0 and 60 seconds. A 30-second
        // interval shows seconds; a 60-second one does not.
        boolean showTimeInSeconds = (this.timeCodeSeconds > 0 && this.timeCodeSeconds < 60) ? true : false;
        // The neutral style is the default, and it is replaced only in crosshair mode with a
        // non-zero value.
        ICSS boxStyle =  CSSStyles.instance.chartRangeBox;
        String boxText = "";

        if(overlayCrossHair){
            setWidth(getStyle().getWidth(CSSStates.normal));
            String percentageNotation = "";

            // A value of exactly 0 keeps the neutral box and gets no sign. Only positive values
            // get a "+" added here.
            if (val < 0) {
                boxStyle = CSSStyles.instance.chartRangeRedBox;
            }else if(val > 0){
                boxStyle = CSSStyles.instance.chartRangeGreenBox;
                percentageNotation = "+";
            }
            String tempDate1 = formatDateFromLong(showOnlyDate, showTimeInSeconds, timeCodeStart);
            String tempDate2 = formatDateFromLong(showOnlyDate, showTimeInSeconds, timeCodeEnd);
            boxText = tempDate1 + " - " + tempDate2 + "\n" + percentageNotation + formatPercentageFromDouble(val);
        }else{

            String tempDate1 = formatDateFromLong(showOnlyDate, showTimeInSeconds, timeCode);

            // Any barRenderMode other than 1, 2 or 3 leaves the text empty and keeps whatever
            // width was set last.
            switch (barRenderMode){
                case 1:
                    boxText = tempDate1 + "\n" + formatPriceFromDouble(open);
                    setWidth(showTimeInSeconds ? SMALL_BOX_WIDTH_SECONDS : SMALL_BOX_WIDTH);
                    break;
                case 2:
                    boxText = tempDate1 + "\n" + formatPriceFromDouble(open) + " / " + formatPriceFromDouble(close);
                    // 125 + 25 = 150, which leaves room for the two prices, open and close,
                    // separated by " / ".
                    setWidth(SMALL_BOX_WIDTH_SECONDS + 25);
                    break;
                case 3:
                    boxText = tempDate1 + "\nO" + StringLiterals.instance.COLON_CHAR + formatPriceFromDouble(open) +
                            " H" + StringLiterals.instance.COLON_CHAR + formatPriceFromDouble(high) +
                            " L" + StringLiterals.instance.COLON_CHAR + formatPriceFromDouble(low) +
                            " C" + StringLiterals.instance.COLON_CHAR + formatPriceFromDouble(close);
                    setWidth(getStyle().getWidth(CSSStates.normal));
                    break;
            }
        }

        // The style is applied on every call, so the colour goes back to neutral when the value
        // returns to 0 or crosshair mode ends.
        setStyle(boxStyle);
        chartRangeLabel.setText(boxText);
    }

    public void setIntervalTimeCode(String newTimeCode){
        this.timeCode = newTimeCode;
        // The seconds value is recalculated at once so the next setDataOverlayData call formats
        // times for the new interval.
        this.timeCodeSeconds = TimeCodeUtil.instance.secondsFromTimeCode(this.timeCode);
    }
}
