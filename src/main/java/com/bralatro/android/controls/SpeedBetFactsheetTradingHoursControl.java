/*
 * Fills the inherited trading-hours slider and subtitle from a speed bet layout and shows the
 * active product's speed bet market times.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.factsheet.overview.FactsheetOverviewTradingHoursControl;

public class SpeedBetFactsheetTradingHoursControl extends FactsheetOverviewTradingHoursControl {


    /**
     * Calls super(context) without attrs, then inflates into this view and sets the inherited
     * inflater, slider and subtitle fields.
     */
    public SpeedBetFactsheetTradingHoursControl(Context context, AttributeSet attrs) {

        super(context);

        inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.speedbet_factsheet_market_hours, this);

        slider = (LinearLayout) findViewById(R.id.speedbet_factsheet_trading_hours_slider);
        subtitle = (TextView) findViewById(R.id.speedbet_factsheet_market_hours_label);

    }

    /**
     * Reads market times from the active product's speed bet configuration, then redraws them with
     * upDateMarketHours.
     */
    @Override
    public void activeProductSet() {

        tradingHours = activeProduct.getSpeedBetConfiguration().getMarketTimes();
        upDateMarketHours();

    }
}
