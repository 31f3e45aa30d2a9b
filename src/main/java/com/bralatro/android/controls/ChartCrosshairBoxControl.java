/*
 * Shows the chart crosshair readout: one date line plus up to four price lines, with the views
 * inflated from a layout and looked up once at construction. Callers set the product and the
 * interval time code first. Price formatting reads the product's decimal places, and the date
 * format reads the cached interval length. Each crosshair update then calls setDataOverlayData,
 * which picks the date format, fills the labels according to how many values the series has, and
 * shows or hides the spare labels.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.TimeCodeUtil;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Date;

public class ChartCrosshairBoxControl extends LinearLayout {

	private static final int NORMAL_BOX_WIDTH = 220;
	private static final int SMALL_BOX_WIDTH = 200;
	private static final int SMALL_BOX_WIDTH_SECONDS = NORMAL_BOX_WIDTH;

	/**
	 * The interval code and its length in seconds, cached by setIntervalTimeCode; the length stays
	 * 0.0 until that runs, which keeps seconds out of the date text.
	 */
	private String timeCode = "";
	private double timeCodeSeconds = 0.0;

	private ProductModel activeProduct;

	private LinearLayout backgroundLayout;
	private TextView dateLabel;
	private TextView valueLabel1;
	private TextView valueLabel2;
	private TextView valueLabel3;
	private TextView valueLabel4;

	public ChartCrosshairBoxControl(Context context) {
		super(context);
		initaliseView();
	}

	public ChartCrosshairBoxControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initaliseView();
	}

	private void initaliseView() {
		LayoutInflater.from(getContext()).inflate(R.layout.chart_crosshair_box, this, true);
		backgroundLayout = (LinearLayout) findViewById(R.id.chart_crosshair_box);
		dateLabel = (TextView) findViewById(R.id.chart_crosshair_date_label);
		valueLabel1 = (TextView) findViewById(R.id.chart_crosshair_value_label1);
		valueLabel2 = (TextView) findViewById(R.id.chart_crosshair_value_label2);
		valueLabel3 = (TextView) findViewById(R.id.chart_crosshair_value_label3);
		valueLabel4 = (TextView) findViewById(R.id.chart_crosshair_value_label4);
	}

	/**
	 * The first flag wins: when it is true only the date with long year is returned. Otherwise the
	 * 24-hour time is added, with seconds when the second flag is true.
	 */
	private String formatDateFromLong(boolean isHighLowRange, boolean hours, long date) {
		Date dateObject = new Date(date);
		if(isHighLowRange == true) {
			return DateTimeUtils.getDateLongYearString(dateObject);
		}
		else {
			if(hours == true) {
				return DateTimeUtils.getDateLongYearTimeh24SecondsString(dateObject);
			}
			else {
				return DateTimeUtils.getDateLongYearTimeh24String(dateObject);
			}
		}
	}

	/**
	 * A log-scaled price is shown as a dash. Otherwise setActiveProduct must already have run,
	 * because the decimal places are read from the product.
	 */
	private String formatPriceFromDouble(double price, boolean logPrice) {
		if(logPrice == true) {
			return "-";
		}
		else {
			return NumberUtils.instance.priceFromNumber(price, activeProduct.getPrice().getDecimalPoints());
		}
	}

	/**
	 * Falls back to two decimal places when no product has been set.
	 */
	private String formatPercentageFromDouble(double percentage) {
		if(activeProduct == null) {
			return NumberUtils.instance.percentageFromNumber(BigDecimal.valueOf(percentage), 2, false);
		}
		return NumberUtils.instance.percentageFromNumber(BigDecimal.valueOf(percentage), activeProduct.getPrice().getDecimalPoints(), false);
	}

	public void setActiveProduct(ProductModel productModel) {
		this.activeProduct = productModel;
	}

	public void setDataOverlayData(boolean isHighLowRange, boolean isCandleStick, boolean logPrice, int valuesArraySize, double percentChange, long highLowStartPointDate, long highLowEndPointDate, long date, double price1, double price2, double price3, double price4) {
		String dateText;
		boolean enableSeconds = false;
		// Seconds appear only for sub-minute intervals: a 30-second interval gives 30.0 and
		// enables them, while 60.0 or more, or an unset 0.0, does not.
		if(timeCodeSeconds > 0.0 && timeCodeSeconds < 60.0) { enableSeconds = true; }
		if(isHighLowRange == true) {
			// The candlestick flag is passed as the formatter's first flag, so candlestick ranges
			// show dates only. For a range the value labels keep their previous text.
			dateText = formatDateFromLong(isCandleStick, enableSeconds, highLowStartPointDate) + " - " + formatDateFromLong(isCandleStick, enableSeconds, highLowEndPointDate);
			if(logPrice == false) {
				String percentText = "" + formatPercentageFromDouble(percentChange);
			}
		}
		else {
			dateText = formatDateFromLong(isCandleStick, enableSeconds, date);
			// 1 shows one price. 2 shows the first and fourth prices joined by " / ". 3 shows
			// open, high, low and close on four labels. Any other size leaves the value labels as
			// they were.
			switch (valuesArraySize) {
			case 1:
				String value = formatPriceFromDouble(price1, logPrice);
				ViewHelper.setTextValue(valueLabel1, value);
				ViewHelper.setViewToVisibility(valueLabel2, GONE);
				ViewHelper.setViewToVisibility(valueLabel3, GONE);
				ViewHelper.setViewToVisibility(valueLabel4, GONE);
				break;
			case 2:
				String value1 = formatPriceFromDouble(price1, logPrice);
				String value2 = formatPriceFromDouble(price4, logPrice);
				ViewHelper.setTextValue(valueLabel1, value1 + " / " + value2);
				ViewHelper.setViewToVisibility(valueLabel2, GONE);
				ViewHelper.setViewToVisibility(valueLabel3, GONE);
				ViewHelper.setViewToVisibility(valueLabel4, GONE);
				break;
			case 3:
				// The one- and two-value cases hide labels 2 to 4, so they must be made visible
				// again before they are filled.
				ViewHelper.setViewToVisibility(valueLabel2, VISIBLE);
				ViewHelper.setViewToVisibility(valueLabel3, VISIBLE);
				ViewHelper.setViewToVisibility(valueLabel4, VISIBLE);
				ViewHelper.setTextValue(valueLabel1, "O" + StringLiterals.instance.COLON_CHAR + formatPriceFromDouble(price1, logPrice));
				ViewHelper.setTextValue(valueLabel2, "H" + StringLiterals.instance.COLON_CHAR + formatPriceFromDouble(price2, logPrice));
				ViewHelper.setTextValue(valueLabel3, "L" + StringLiterals.instance.COLON_CHAR + formatPriceFromDouble(price3, logPrice));
				ViewHelper.setTextValue(valueLabel4, "C" + StringLiterals.instance.COLON_CHAR + formatPriceFromDouble(price4, logPrice));
				break;
			default:
				break;
			}

		}
		// Reached by every branch, so the date line is refreshed even when the value labels are
		// not.
		ViewHelper.setTextValue(dateLabel, dateText);
	}

	public void setIntervalTimeCode(String timeCode) {
		this.timeCode = timeCode;
		// Converted once here, so each crosshair update compares a cached number instead of
		// parsing the code again.
		this.timeCodeSeconds = TimeCodeUtil.instance.secondsFromTimeCode(this.timeCode);
	}

	/**
	 * Converts the dp width to pixels and reassigns the params so the layout picks up the new
	 * width.
	 */
	private void setWidthDP(int widthDP) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)backgroundLayout.getLayoutParams();
		params.width = ViewHelper.convertSystemDipsToPixels(widthDP);
		backgroundLayout.setLayoutParams(params);
	}
}
