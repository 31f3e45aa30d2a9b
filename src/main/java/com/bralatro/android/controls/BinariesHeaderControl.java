/*
 * Shows the header of a binaries ladder: a price line plus time and date texts and a chart button,
 * all inflated from a layout in init. Callers use one of two setCurrentPrice overloads. With a
 * strike, the price text depends on product suspension, the strike's corrected trading status and
 * settlement. Without one, it depends on suspension, the product's expiry time and whether the
 * first visible ladder strike has settled. Both overloads keep their arguments in fields so
 * refresh can repeat the update. settledPrice caches the first formatted mid price seen once a
 * strike is settled.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;

/**
 * Control used for the header of the binaries ladder
 */
public class BinariesHeaderControl extends RelativeLayout {
    private TextView currentPrice;

    private TextView timeText;

    private TextView dateText;

    /**
     * Set by casting the constructor's context, so this control must be created with a
     * BaseActivity context or init throws a ClassCastException.
     */
    private BaseActivity context;

    private ImageButton chartButton;

    private BinaryStrikePriceLadderModel strike;

    /**
     * Null until the first settled update; after that it is reused for the life of the control and
     * no shown code resets it.
     */
    private Spannable settledPrice = null;
    private ProductModel productModel;

    public BinariesHeaderControl(Context context) {
        super(context);

        // Skipped in the layout editor preview, whose context is not a BaseActivity and would fail
        // the cast in init.
        if (!isInEditMode()) {
            init(context);
        }
    }

    public BinariesHeaderControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context activityContext) {
        context = (BaseActivity) activityContext;

        LayoutInflater.from(context).inflate(R.layout.binaries_header_control, this);

        currentPrice = (TextView) findViewById(R.id.ladder_price_placeholder);
        chartButton = (ImageButton) findViewById(R.id.ladder_chart_button_placeholder);
        timeText = (TextView) findViewById(R.id.ladder_time_placeholder);
        dateText = (TextView) findViewById(R.id.ladder_date_placeholder);
    }

    /**
     * Set the time text in the header
     *
     * @param time The time as a string
     */
    public void setTimeText(String time) {
        ViewHelper.setTextValue(timeText, time);
    }

    /**
     * Set the date text in the header
     *
     * @param date The date as a string
     */
    public void setDateText(String date) {
        ViewHelper.setTextValue(dateText, date);
    }

    /**
     * Set the current price in the header
     *
     * @param strike The strike used to decide whether to show the price or the settled state
     */
    public void setCurrentPrice(ProductModel productModel, BinaryStrikePriceLadderModel strike) {
        this.productModel = productModel;
        this.strike = strike;

        // The branch order sets priority: suspension wins over pending settlement, which wins over
        // settled, so a suspended product with a settled strike shows the suspended text.
        if (productModel.getTradingSuspended()) {
            ViewHelper.setTextValue(currentPrice, StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString());
        } else if (BinaryTradingStatus.PENDING_SETTLEMENT.equals(getCorrectedTradingStatus(productModel, strike))) {
            ViewHelper.setTextValue(currentPrice, StringLiterals.instance.BINARIES_PENDING_SETTLEMENT.toString());
        } else if (BinaryTradingStatus.SETTLED == BinaryTradingStatus.map(strike.getTradingStatus())) {
            // Only the first settled call formats the mid price; later refreshes show that same
            // text even if the product's mid price has since changed.
            if (settledPrice == null) {
                settledPrice = BinariesUtils.getFormattedMidPrice(productModel, getContext());
            }
            ViewHelper.setTextValue(currentPrice, settledPrice);
            // Once settled, the chart button is disabled and made unclickable; no branch here
            // turns it back on, only setChartButtonEnabled can.
            ViewHelper.setViewEnabled(chartButton, false);
            ViewHelper.setViewClickable(chartButton, false);
        } else {
            Spannable midPrice = BinariesUtils.getFormattedMidPrice(productModel, getContext());
            ViewHelper.setTextValue(currentPrice, midPrice);
        }
    }

    /**
     * With a null product the field is cleared and the price text is left as it was.
     */
    public void setCurrentPrice(ProductModel productModel) {
        this.productModel = productModel;

        if (this.productModel != null) {
            if (this.productModel.getTradingSuspended()) {
                ViewHelper.setTextValue(currentPrice, StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString());
            } else if (BinariesUtils.calculateTimeLeft(this.productModel.getBinaryProductPrice().getExpiryTime()) <= 0
                       && !areStrikesSettled(this.productModel)) {
                // Reached when time left to expiry is zero or below and the first visible strike
                // has not settled.
                ViewHelper.setTextValue(currentPrice, StringLiterals.instance.BINARIES_PENDING_SETTLEMENT.toString());
            } else {
                Spannable midPrice = BinariesUtils.getFormattedMidPrice(this.productModel, getContext());
                ViewHelper.setTextValue(currentPrice, midPrice);
            }
        }
    }

    private boolean areStrikesSettled(ProductModel productModel) {
        // False with no product or no binary price, true for an empty visible ladder, otherwise
        // decided from the first visible strike's status alone.
        return (productModel == null || productModel.getBinaryProductPrice() == null) ? false :
               (productModel.getBinaryProductPrice().getStrikePriceLadderVisible().isEmpty()) ? true :
               BinaryTradingStatus.map(productModel.getBinaryProductPrice().getStrikePriceLadderVisible().get(0).getTradingStatus()) == BinaryTradingStatus.SETTLED;
    }

    private BinaryTradingStatus getCorrectedTradingStatus(ProductModel productModel, BinaryStrikePriceLadderModel strike) {
        // Returns null if either input is null, which makes the PENDING_SETTLEMENT check in
        // setCurrentPrice false rather than throwing.
        return (strike == null || productModel == null) ? null :
                BinariesUtils.getCorrectTradingStatus(BinaryTradingStatus.map(strike.getTradingStatus()),
                                                      productModel.getBinaryProductPrice().getExpiryTime());
    }

    /**
     * Set the click listener on the chart button
     *
     * @param listener on click listener to set
     * @return The id of the chart button
     */
    public int setOnChartButtonClickListener(View.OnClickListener listener) {
        chartButton.setOnClickListener(listener);
        // The id lets a shared listener tell clicks on this button apart from others.
        return chartButton.getId();
    }

    /**
     * Set the availability of the chart button
     *
     * @param enable true to enable false to disable
     */
    public void setChartButtonEnabled(boolean enable) {
        ViewHelper.setViewEnabled(chartButton, enable);
    }

    /**
     * Refresh the prices in the header.
     */
    public void refresh() {
        // strike is set only by the two-argument overload and never cleared, so once any strike
        // was given, refresh always takes that path.
        if (strike != null) {
            setCurrentPrice(productModel, strike);
        } else {
            setCurrentPrice(productModel);
        }
    }
}
