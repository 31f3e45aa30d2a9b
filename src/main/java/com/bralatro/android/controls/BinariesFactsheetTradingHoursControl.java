/*
 * Extends the speed-bet trading-hours control: when a product becomes active, it copies the market
 * times from the product's binary configuration into tradingHours and redraws them with
 * upDateMarketHours.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;

public class BinariesFactsheetTradingHoursControl extends SpeedBetFactsheetTradingHoursControl {
    public BinariesFactsheetTradingHoursControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void activeProductSet() {

        tradingHours = activeProduct.getBinaryProductConfigurationModel().getMarketTimes();
        upDateMarketHours();
    }
}
