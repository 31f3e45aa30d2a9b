/*
 * Factsheet section for forwards products, showing the rollover spread as the subtitle and, in its
 * detail area, the settlement spread and four key dates with descriptions. The constructor
 * inflates the key-dates layout into the base class's detail container, sets every label from
 * string literals and keeps the value views. activeProductSet then fills those views from the
 * product's price and forwards configuration. Once a product is set, the section stays visible
 * just when it is a forwards product with a forwards configuration.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.model.ForwardsConfigurationDetails;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class FactsheetOverviewForwardsControl extends FactsheetOverviewExpandingSectionControl implements
        FactsheetControl {
    private final RelativeLayout relativeLayout;
    private final TextView settlementSpreadValue;
    private final TextView firstOpeningDateValue;
    private final TextView rolloverDateValue;
    private final TextView rolloverDateDetails;
    private final TextView lastOpeningDateValue;
    private final TextView lastOpeningDateDetails;
    private final TextView lastExpiryDateValue;
    private final TextView lastExpiryDateDetails;

    public FactsheetOverviewForwardsControl(Context context, AttributeSet attrs) {
        // The base constructor must run first, since it inflates the forwards layout and finds
        // detailContainer, which the key-dates layout is inflated into.
        super(context, attrs);

        // Key dates details
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.factsheet_overview_key_dates, detailContainer);

        relativeLayout = (RelativeLayout)findViewById(R.id.factsheet_overview_icon_view_title_container);
        ViewHelper.setTextValue(title, StringLiterals.instance.FACTSHEET_ROLLOVER_SPREAD_LBL.toString());

        TextView settlementSpreadTitle = (TextView)findViewById(R.id.factsheet_overview_icon_settlement_spread_title);
        ViewHelper.setTextValue(settlementSpreadTitle, StringLiterals.instance.FACTSHEET_SETTLEMENT_SPREAD_LBL.toString());
        settlementSpreadValue = (TextView)findViewById(R.id.factsheet_overview_icon_settlement_spread_value);

        TextView keyDatesTitle = (TextView)findViewById(R.id.factsheet_overview_key_dates_title);
        ViewHelper.setTextValue(keyDatesTitle, StringLiterals.instance.FACTSHEET_KEY_DATES_LBL.toString());

        TextView firstOpeningDateTitle = (TextView)findViewById(R.id.factsheet_overview_key_dates_first_opening_date_title);
        ViewHelper.setTextValue(firstOpeningDateTitle, StringLiterals.instance.FACTSHEET_FIRST_TRADING_DATE.toString());

        firstOpeningDateValue = (TextView) findViewById(R.id.factsheet_overview_key_dates_first_opening_date_value);

        TextView rolloverDateTitle = (TextView)findViewById(R.id.factsheet_overview_key_dates_last_rollover_date_title);
        ViewHelper.setTextValue(rolloverDateTitle, StringLiterals.instance.FACTSHEET_LAST_ROLLOVER_DATE.toString());
        rolloverDateValue = (TextView) findViewById(R.id.factsheet_overview_key_dates_last_rollover_date_value);
        rolloverDateDetails = (TextView) findViewById(R.id.factsheet_overview_key_dates_last_rollover_date_details);

        TextView lastOpeningDateTitle = (TextView)findViewById(R.id.factsheet_overview_key_dates_last_opening_date_title);
        ViewHelper.setTextValue(lastOpeningDateTitle, StringLiterals.instance.FACTSHEET_LAST_TRADING_DAY.toString());
        lastOpeningDateValue = (TextView) findViewById(R.id.factsheet_overview_key_dates_last_opening_date_value);
        lastOpeningDateDetails = (TextView) findViewById(R.id.factsheet_overview_key_dates_last_opening_date_details);

        TextView lastExpiryDateTitle = (TextView)findViewById(R.id.factsheet_overview_key_dates_last_expiry_date_title);
        ViewHelper.setTextValue(lastExpiryDateTitle, StringLiterals.instance.FACTSHEET_SETTLEMENT.toString());
        lastExpiryDateValue = (TextView) findViewById(R.id.factsheet_overview_key_dates_last_expiry_date_value);
        lastExpiryDateDetails = (TextView) findViewById(R.id.factsheet_overview_key_dates_last_expiry_date_details);
    }

    @Override
    public int getLayout() {
        return R.layout.factsheet_overview_forwards_view;
    }

    @Override
    public int getIconDrawable() {
        return R.drawable.forwards;
    }

    @Override
    public void activeProductSet() {
        if(activeProduct != null) {
            // Spread values are written for any forwards product, even one whose configuration is
            // missing and is therefore hidden below.
            if (activeProduct.getIsForwardsProduct()) {
                ViewHelper.setTextValue(subtitle, getRolloverSpreadValue(activeProduct));
                ViewHelper.setTextValue(settlementSpreadValue, getSettlementSpreadValue(activeProduct));
            }

            // The configuration is read only for forwards products; for other products it is
            // treated as absent, which hides the section.
            ForwardsConfigurationDetails forwardsConfigDetail = activeProduct.getIsForwardsProduct() ? activeProduct.getForwardsConfiguration() : null;
            setVisibility(forwardsConfigDetail != null ? VISIBLE : GONE);

            if (forwardsConfigDetail != null) {
                // Dates go through DateTimeUtils formatting, and descriptions are copied as they
                // are, one field after another.
                try {
                    ViewHelper.setTextValue(firstOpeningDateValue, DateTimeUtils.getDateLongYearTimeh24String(forwardsConfigDetail.getFirstTradingDate()));
                    ViewHelper.setTextValue(rolloverDateValue, DateTimeUtils.getDateLongYearTimeh24String(forwardsConfigDetail.getLastRolloverDate()));
                    ViewHelper.setTextValue(rolloverDateDetails, forwardsConfigDetail.getLastRolloverDateDesc());
                    ViewHelper.setTextValue(lastOpeningDateValue, DateTimeUtils.getDateLongYearTimeh24String(forwardsConfigDetail.getLastTradableDate()));
                    ViewHelper.setTextValue(lastOpeningDateDetails, forwardsConfigDetail.getLastTradableDateDesc());
                    ViewHelper.setTextValue(lastExpiryDateValue, DateTimeUtils.getDateLongYearTimeh24String(forwardsConfigDetail.getSettlementDate()));
                    ViewHelper.setTextValue(lastExpiryDateDetails, forwardsConfigDetail.getSettlementDateDesc());
                } catch (NullPointerException e) {
                    Log.w("FactsheetForwardsWidget", "Some of the forwards details are null : " + e.getMessage());
                }
            }
        } else {
            // Without a product nothing can be shown, so the section is hidden.
            setVisibility(View.GONE);
        }

    }

    private String getRolloverSpreadValue(ProductModel productModel) {
        // Unpriced products show a dash; otherwise the price formats its rollover spread using its
        // own point multiplier and decimal places.
        return productModel.isPriced() ? productModel.getPrice().getRollOverSpreadStringWithPointMultiplier(productModel.getPrice().getPointMultiplier(), productModel.getPrice().getDecimalPoints()) :"-";
    }

    private String getSettlementSpreadValue(ProductModel productModel) {
        // The dash is the fallback when the product is not a forwards product, has no
        // configuration or is not priced.
        String settSpread = "-";
        ForwardsConfigurationDetails forwardsConfigDetail = productModel.getIsForwardsProduct() ? productModel.getForwardsConfiguration() : null;
        if (forwardsConfigDetail != null && productModel.isPriced()) {
            BigDecimal pricePointMultiplier = productModel.getPrice().getPointMultiplier();
            // Each power of ten in the point multiplier removes one decimal place. For example, 5
            // price decimals with a multiplier of 10000 gives log10 = 4 and so 1 decimal, while a
            // multiplier of 1 keeps all 5. The log is truncated to an int.
            int decimalPoints = productModel.getPrice().getDecimalPoints() - (int) Math.log10(pricePointMultiplier.doubleValue());
            settSpread = NumberUtils.instance.stringFromNumber(forwardsConfigDetail.getSettlementSpread(), decimalPoints);
        }
        return settSpread;
    }
}
