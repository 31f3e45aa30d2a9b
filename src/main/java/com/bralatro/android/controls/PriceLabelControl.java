package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.AnimationUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * The PriceLabelControl is a custom view control which shows a buy and a sell price
 * label. The labels flash green or red when a price changes, and are shown in grey
 * while the price is marked as stale. An error label can be shown in place of the prices.
 */
public class PriceLabelControl extends LinearLayout {
	/**
	 * Opaque colours; GRAY_COLOR is applied to both labels while the price is stale.
	 */
	private final static Integer RED_COLOR     = Color.RED;
	private final static Integer GREEN_COLOR   = Color.GREEN;
	private final static Integer WHITE_COLOR   = Color.WHITE;
	private final static Integer GRAY_COLOR    = 0xff7a7a7a;

	private View  sellControl;
	private View  buyControl;
	private TextView sellLabel;
	private TextView buyLabel;
	private ImageView sellArrow;
	private ImageView buyArrow;
	private TextView priceErrorLabel;

	/**
	 * Copy of the shared number formatter, used to format the prices
	 */
	private NumberFormat formatter;

	private boolean displayErrorMessage = false;
	private boolean priceIsStale = false;

	BigDecimal buyPrice;
	BigDecimal sellPrice;

	public PriceLabelControl(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.price_labels_view, this);
		setupViews();
	}

	public PriceLabelControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation must come before setupViews(), which finds the child views by id in the
		// inflated layout.
		LayoutInflater.from(context).inflate(R.layout.price_labels_view, this);
		setupViews();
	}

	public TextView getSellLabel () {
		return sellLabel;
	}

	public TextView getBuyLabel () {
		return buyLabel;
	}

	/**
	 * Set the price for the buy label
	 * @param price
	 * @param decPlaces - The number of decimal places
	 * @param pipDivisor - The pip divisor, used to derive the pip precision
	 */
	public void setBuyPrice(final BigDecimal price, int decPlaces, BigDecimal pipDivisor) {
		// A null price or divisor shows "-" but keeps the stored buyPrice, so the next real price
		// is still compared with the last one shown.
		if (price == null || pipDivisor == null) {
			ViewHelper.setTextValue(buyLabel, "-");
			return;
		}
		// Stays null for the first price ever set, so the first price never flashes.
		Integer comparisonResult = null;
		if (this.buyPrice != null) {
			if ((price.compareTo(this.buyPrice) == 0) && (buyLabel.getText() != "-")) {
				return;
			}
			comparisonResult = price.compareTo(this.buyPrice);
		}
		// An unchanged price is ignored unless the label shows "-". A price equal to the last one
		// is then redrawn without a flash.
		if (comparisonResult != null && comparisonResult == 0 && !buyLabel.getText().equals("-")) {
			return;
		}

		// Stored before formatting; the next call compares against this value.
		this.buyPrice = price;
		ViewHelper.setTextValue(buyLabel, getFormattedPrice(price, decPlaces, pipDivisor));
		if (comparisonResult != null) {
			// BigDecimal.compareTo gives 1 for a rise (green flash) and -1 for a fall (red). There
			// is no flash while stale.
			if (comparisonResult != 0 && !priceIsStale) {
				flashLabel(buyLabel, comparisonResult);
			}
		}
	}

	/**
	 * Set the price for the sell label
	 * @param price
	 * @param decPlaces - The number of decimal places
	 * @param pipDivisor - The pip divisor, used to derive the pip precision
	 */
	public void setSellPrice(final BigDecimal price, int decPlaces,  BigDecimal pipDivisor) {
		// A null price or divisor shows "-" and keeps the stored sellPrice.
		if (price == null || pipDivisor == null) {
			ViewHelper.setTextValue(sellLabel, "-");
			return;
		}
		Integer comparisonResult = null;
		if (this.sellPrice != null) {
			if ((price.compareTo(this.sellPrice) == 0) && (sellLabel.getText() != "-")) {
				return;
			}
			comparisonResult = price.compareTo(this.sellPrice);
		}

		if (comparisonResult != null && comparisonResult == 0 && !sellLabel.getText().equals("-")) {
			return;
		}

		this.sellPrice = price;
		ViewHelper.setTextValue(sellLabel, getFormattedPrice(price, decPlaces, pipDivisor));
		if (comparisonResult != null) {
			if (comparisonResult != 0 && !priceIsStale) {
				flashLabel(sellLabel, comparisonResult);
			}
		}
	}

	/**
	 * Prompts the control to display an error message
	 * @param errorMessage
	 */
	public void setErrorMessage(final String errorMessage) {
		// Sets only the text; setDisplayErrorMessage decides whether it is visible.
		ViewHelper.setTextValue(priceErrorLabel, errorMessage);
	}

	/**
	 * Prompts the control to clear the price values.
	 */
	public void clearPrices() {
		// The stored prices are kept. The next equal price is redrawn, and a different one flashes
		// against the price shown before clearing.
		ViewHelper.setTextValue(buyLabel, "-");
		ViewHelper.setTextValue(sellLabel, "-");
	}

	/**
	 * Checks whether the price values have not been cleared.
	 * @return boolean to indicate whether the prices have not been cleared.
	 */
	public boolean pricesNotCleared() {
		return getBuyLabel().getText() != "-" && getSellLabel().getText() != "-";
	}

	/**
	 * Example with a formatter using '.' and no grouping: price 1.234567, decPrec 5, pips 10000
	 * gives pipsPrec log10(10000) = 4. fullPrice is "1.23456" and shortPrice "1.2345", so only the
	 * trailing "6" is drawn at 0.8 size.
	 */
	private SpannableStringBuilder getFormattedPrice(final BigDecimal price, int decPrec, final BigDecimal pips) {
		//get the pip precision
		int pipsPrec = (int)(Math.log10(pips.intValue()) + 0.5);

		//set the rounding mode
		if (formatter == null) {
			// Cloned once on first use so the rounding and digit settings below never touch the
			// shared formatter.
			formatter = (NumberFormat) NumberUtils.instance.getNumberFormatter().clone();
		}
		// FLOOR cuts digits instead of rounding, so the short price is a prefix of the full one.
		// Rounding up could change the leading digits.
		formatter.setRoundingMode(RoundingMode.FLOOR);
		//set the number of decimal
		formatter.setMinimumFractionDigits(decPrec);
		formatter.setMaximumFractionDigits(decPrec);
		final String fullPrice = formatter.format(price);

		//set the rounding mode
		formatter.setRoundingMode(RoundingMode.FLOOR);
		//set the number of decimal
		formatter.setMinimumFractionDigits(pipsPrec);
		formatter.setMaximumFractionDigits(pipsPrec);
		final String shortPrice = formatter.format(price);
		final SpannableStringBuilder str = new SpannableStringBuilder(fullPrice);
		 /*
		  * The digits beyond the pip precision are shown at a smaller relative size
		  * than the rest of the price
		  */
		if ((!fullPrice.equals(shortPrice)) && (shortPrice.length() < str.length())) {
			str.setSpan(new RelativeSizeSpan(0.8f),
					shortPrice.length(),
					str.length(),
					0);
		} else {
			//no digits beyond the pip precision, the span
			//covers nothing
			str.setSpan(new RelativeSizeSpan(0.8f),
					str.length(),
					str.length(),
					0);
		}

		return str;
	}

	/**
	 * The control starts with both prices hidden and the error label shown until
	 * setDisplayErrorMessage(false) is called.
	 */
	private void setupViews() {
		sellControl         = findViewById(R.id.price_labels_sell);
		buyControl          = findViewById(R.id.price_labels_buy);
		sellLabel           = (TextView)findViewById(R.id.price_sell_label);
		buyLabel            = (TextView)findViewById(R.id.price_buy_label);
		sellArrow			= (ImageView)findViewById(R.id.sellImage);
		buyArrow			= (ImageView)findViewById(R.id.buyImage);
		priceErrorLabel		= (TextView) findViewById(R.id.priceErrorLabel);

        buyControl.setVisibility(View.GONE);
        sellControl.setVisibility(View.GONE);
        priceErrorLabel.setVisibility(View.VISIBLE);
	}

	private void flashLabel(final TextView label, final Integer result) {
		if(!priceIsStale) {
			// Any result other than 1 flashes red.
			AnimationUtils.flashTextView(label, result==1? GREEN_COLOR : RED_COLOR, WHITE_COLOR);
		}
	}

	/**
	 * Each view's visibility is written only when it differs from the target, so repeated calls
	 * with the same flag change nothing.
	 */
	public void setDisplayErrorMessage(boolean isError) {

		if (displayErrorMessage != isError) {
			displayErrorMessage = isError;
		}

		int sellVisibility = isError ? View.GONE : View.VISIBLE;
		if (sellVisibility != sellControl.getVisibility()) {
			sellControl.setVisibility(sellVisibility);
		}

		int buyVisibility = isError ? View.GONE : View.VISIBLE;
		if (buyVisibility != buyControl.getVisibility()) {
			buyControl.setVisibility(buyVisibility);
		}

		int priceErrorVisibility = isError ? View.VISIBLE : View.GONE;
		if (priceErrorVisibility != priceErrorLabel.getVisibility()) {
			priceErrorLabel.setVisibility(priceErrorVisibility);
		}
	}

	public void setPriceIsStale(boolean stale) {
		priceIsStale = stale;
		// Leaving the stale state turns the labels white again but does not replay flashes for
		// changes made while stale.
		sellLabel.setTextColor((stale) ? GRAY_COLOR : WHITE_COLOR);
		buyLabel.setTextColor((stale) ? GRAY_COLOR : WHITE_COLOR);
		sellLabel.invalidate();
		buyLabel.invalidate();
	}

	public void hideArrows() {
		sellArrow.setVisibility(View.GONE);
		buyArrow.setVisibility(View.GONE);
	}

    public void disableBidAskButtons() {
        sellLabel.setEnabled(false);
        buyLabel.setEnabled(false);
    }

	public void setOnclickListener(OnClickListener listener) {
		sellLabel.setOnClickListener(listener);
		buyLabel.setOnClickListener(listener);
	}
}
