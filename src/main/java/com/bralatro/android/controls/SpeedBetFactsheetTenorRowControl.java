/*
 * Shows one tenor row of a speed bet factsheet: a duration label with win and draw percentages, or
 * an unavailable message in a second layout. update stores the tenor's duration and sets its
 * description text. updatePrice later uses that duration to look up the tenor's offset in a
 * product price, then fills the percentages or switches to the unavailable layout. update should
 * run first, as tenorDuration starts at 0.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TenorDetail;
import com.bralatro.android.model.TenorOffset;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class SpeedBetFactsheetTenorRowControl extends LinearLayout {

    private final TextView winPctValue;
    private final TextView drawPctValue;
    private final TextView durationLabel;
    private final TextView durationUnavailableLabel;
    private LinearLayout availableLayout;
    private LinearLayout unavailableLayout;

    /**
     * Set once the duration text is written, so later update calls only refresh tenorDuration.
     */
    private boolean initied = false;
    private int tenorDuration = 0;
    /**
     * Starts true, so a first updateAvailability(true) changes nothing and the visibility stays as
     * inflated.
     */
    private boolean isAvailable = true;

    public SpeedBetFactsheetTenorRowControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.speedbet_factsheet_tenor_row, this);

        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.speedbet_tenor_row_background);

        availableLayout = (LinearLayout) findViewById(R.id.speedbet_tenor_row_available_layout);
        unavailableLayout = (LinearLayout) findViewById(R.id.speedbet_tenor_row_unavailable_layout);
        durationUnavailableLabel = (TextView) findViewById(R.id.tenor_row_duration_unavailable);
        durationLabel = (TextView) findViewById(R.id.tenor_row_duration);
        winPctValue = (TextView) findViewById(R.id.tenor_row_win_pct);
        drawPctValue = (TextView) findViewById(R.id.tenor_row_draw_pct);
        // The unavailable message starts with the general not-available text; updatePrice replaces
        // it depending on the offset found.
        ViewHelper.setTextValue((TextView) findViewById(R.id.tenor_row_unavailable_msg), StringLiterals.instance.SPEEDBET_TENOR_NOT_AVAILABLE.toString());

    }

    public void update(TenorDetail tenorDetail) {
        if (initied == false) {
            String tenorDescription = SpeedBetProductModel.getDescriptionForDuration(tenorDetail.getDuration(), tenorDetail.getDisplayUnit());
            durationLabel.setText(tenorDescription);
            durationUnavailableLabel.setText(tenorDescription);
            initied = true;
        }
        this.tenorDuration = tenorDetail.getDuration();
    }

    /**
     * A null product, price or offsets collection leaves the row as it is.
     */
    public void updatePrice(ProductModel product) {

        if (product != null) {
            ProductPriceModel priceModel = product.getPrice();
            if (priceModel != null && priceModel.getTenorOffsets() != null) {

                TenorOffset tenorOffset = priceModel.getTenorOffsets().get(tenorDuration);
                if (tenorOffset != null) {

                    boolean isTradable = tenorOffset.isTradable();
                    if (isTradable) {
                        BigDecimal winPayout = tenorOffset.getWinPayout();
                        BigDecimal drawPayout = tenorOffset.getDrawPayout();
                        // If either payout is missing the labels keep their previous values, but
                        // the row is still shown as available.
                        if (winPayout != null && drawPayout != null) {
                            // The win payout has one subtracted before both payouts are scaled by
                            // 100 for percentageFromNumber with 0 as its second argument; e.g. a
                            // win payout of 1.85 becomes 85 and a draw payout of 0.5 becomes 50.
                            winPayout = winPayout.subtract(BigDecimal.ONE);
                            ViewHelper.setTextValue(winPctValue, NumberUtils.instance.percentageFromNumber(winPayout.movePointRight(2), 0));
                            ViewHelper.setTextValue(drawPctValue, NumberUtils.instance.percentageFromNumber(drawPayout.movePointRight(2), 0));
                        }
                        updateAvailability(true);
                    } else {
                        // A tenor that exists but is not tradable gets the not-available-now text,
                        // while an absent one gets the general not-available text.
                        ViewHelper.setTextValue((TextView) findViewById(R.id.tenor_row_unavailable_msg), StringLiterals.instance.SPEEDBET_TENOR_NOT_AVAILABLE_NOW.toString());
                        updateAvailability(false);
                    }

                } else {
                    ViewHelper.setTextValue((TextView) findViewById(R.id.tenor_row_unavailable_msg), StringLiterals.instance.SPEEDBET_TENOR_NOT_AVAILABLE.toString());
                    updateAvailability(false);
                }
            }
        }


    }

    /**
     * Swaps the two layouts only when availability actually changes.
     */
    private void updateAvailability(boolean isAvailable) {

        if (this.isAvailable != isAvailable) {
            this.isAvailable = isAvailable;
            if (this.isAvailable) {
                ViewHelper.setViewToVisibility(availableLayout, VISIBLE);
                ViewHelper.setViewToVisibility(unavailableLayout, GONE);
            } else {
                ViewHelper.setViewToVisibility(availableLayout, GONE);
                ViewHelper.setViewToVisibility(unavailableLayout, VISIBLE);
            }
        }
    }
}
