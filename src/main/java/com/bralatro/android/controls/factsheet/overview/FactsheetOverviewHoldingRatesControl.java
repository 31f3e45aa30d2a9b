/*
 * Shows a product's holding (carry) cost section, filled in once from the active product's
 * factsheet. The constructor fills the inherited detailContainer, blanks every label and hides the
 * whole control. activeProductSet shows and expands the section only when the factsheet says carry
 * cost applies. It then writes buy and sell lines, each with a percentage and a received/paid tag,
 * and adds an asterisked borrow-rate line when all three rates exist. The productSet flag stops
 * repeat renders, but it is set only after a visible render, so a call that hides the section
 * leaves later calls free to try again.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.ProductTradingHours;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public class FactsheetOverviewHoldingRatesControl extends FactsheetOverviewExpandingSectionControl implements FactsheetControl
{
    /**
     * Ties the sell line to the borrow-rate line: it is added to the end of the sell text and to
     * the start of the borrow label.
     */
    private static final String ASTERISK = "*";

    TextView sellPercentLabel;
    TextView buyPercentLabel;
    TextView borrowCostLabel;
    View bottomDivider;
    /**
     * Stays false while the section is hidden, so only a completed, visible render blocks later
     * calls.
     */
    private boolean productSet = false;

    public FactsheetOverviewHoldingRatesControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflated into the inherited detailContainer, so these labels sit inside the part of the
        // section that expands and collapses.
        View view = LayoutInflater.from(context).inflate(R.layout.factsheet_overview_holding_rates_view, detailContainer);
        initialiseViews(view);

        ViewHelper.setTextValue(title, StringLiterals.instance.FACTSHEET_HOLDING_COST_LBL.toString());
        ViewHelper.setTextValue(subtitle, "");
        ViewHelper.setTextValue(buyPercentLabel, "");
        ViewHelper.setTextValue(sellPercentLabel, "");
        ViewHelper.setTextValue(borrowCostLabel, "");

        // The divider and the control stay hidden until activeProductSet finds carry cost data to
        // show.
        bottomDivider.setVisibility(GONE);

        setVisibility(GONE);
    }

    protected void initialiseViews(View view)
    {
        sellPercentLabel = (TextView) view.findViewById(R.id.factsheet_overview_holding_rate_sell_percent_label);
        buyPercentLabel = (TextView) view.findViewById(R.id.factsheet_overview_holding_rate_buy_percent_label);
        borrowCostLabel = (TextView) view.findViewById(R.id.factsheet_overview_holding_rate_borrow_rate_label);
        bottomDivider = view.findViewById(R.id.factsheet_overview_divider_bottom);
    }

    @Override
    public void activeProductSet()
    {
        if (productSet)
            return;

        // The section is visible only when there is a factsheet and getApplyCarryCost is true;
        // either miss hides it.
        if (activeProduct.getFactsheet() == null)
        {
            setVisibility(GONE);
        }
        else if (activeProduct.getFactsheet().getApplyCarryCost())
        {
            setVisibility(VISIBLE);
            // Flips the inherited expansion state each time the section becomes visible here,
            // which after the productSet guard happens at most once.
            toggleExpansion();
        }
        else
        {
            setVisibility(GONE);
        }

        // Returns before productSet is set, so a product without carry cost can be re-checked
        // later.
        if (getVisibility() == GONE)
        {
            return;
        }

        String buyText = "";
        String sellText = "";
        BigDecimal buyPercentage = activeProduct.getFactsheet().getCarryRateBid();
        BigDecimal sellPercentage = activeProduct.getFactsheet().getCarryRateOffer();
        BigDecimal borrowRate = activeProduct.getFactsheet().getBorrowCostRate();
        boolean showBorrowRate = false;

        // Tags are added only when both rates are present, and a zero rate leaves its tag empty.
        // For example, bid 0.02 gives received and offer 0.03 gives paid, while offer -0.01 gives
        // received.
        if(buyPercentage != null && sellPercentage != null)
        {
            // A positive bid rate is received, a positive offer rate is paid
            if (buyPercentage.compareTo(BigDecimal.ZERO) > 0)
            {
                buyText = StringLiterals.instance.FACTSHEET_HOLDING_COST_RECEIVED.toString();
            }
            else if (buyPercentage.compareTo(BigDecimal.ZERO) < 0)
            {
                buyText = StringLiterals.instance.FACTSHEET_HOLDING_COST_PAID.toString();
            }

            if (sellPercentage.compareTo(BigDecimal.ZERO) < 0)
            {
                sellText = StringLiterals.instance.FACTSHEET_HOLDING_COST_RECEIVED.toString();
            }
            else if (sellPercentage.compareTo(BigDecimal.ZERO) > 0)
            {
                sellText = StringLiterals.instance.FACTSHEET_HOLDING_COST_PAID.toString();
            }
        }

        // The borrow line needs all three rates; when it is shown, the sell text gets the asterisk
        // even if its tag is empty.
        showBorrowRate = buyPercentage != null & sellPercentage != null & borrowRate != null;

        if(showBorrowRate)
        {
            sellText = sellText + ASTERISK;
        }

        String htmlHoldingPeriod = AppConfigurationUtil.instance.financingCarryTime();
        // scaleByPowerOfTen(2) turns the stored fraction into a percent, so 0.0125 becomes 1.25; a
        // null rate is passed through as null.
        String buyPecentageFormatted = NumberUtils.instance.percentageFromNumber(buyPercentage == null ? null : buyPercentage.scaleByPowerOfTen(2), 5, false, false);
        String sellPercentageFormatted = NumberUtils.instance.percentageFromNumber(sellPercentage == null ? null : sellPercentage.scaleByPowerOfTen(2), 5, false, false);
        ViewHelper.setTextValue(subtitle, StringLiterals.instance.FACTSHEET_HOLDING_TIME_LBL.toString() + " " + htmlHoldingPeriod);
        // Produces "<sell label><colon> <percent> <tag>", with the tag possibly empty or holding
        // only the asterisk.
        ViewHelper.setTextValue(sellPercentLabel, StringLiterals.instance.FACTSHEET_HOLDING_COST_SELL_LBL.toString() + StringLiterals.instance.COLON_CHAR + " " + sellPercentageFormatted + " " + sellText);
        ViewHelper.setTextValue(buyPercentLabel, StringLiterals.instance.FACTSHEET_HOLDING_COST_BUY_LBL.toString() + StringLiterals.instance.COLON_CHAR + " " + buyPecentageFormatted + " " + buyText);
        // The borrow label's visibility is set on every render, so it is hidden when any rate is
        // missing.
        borrowCostLabel.setVisibility(showBorrowRate ? VISIBLE : GONE);
        if (showBorrowRate)
        {
            ViewHelper.setTextValue(borrowCostLabel, ASTERISK + StringLiterals.instance.FACTSHEET_HOLDING_BORROW_RATE_LBL.format(NumberUtils.instance.percentageFromNumber(borrowRate, 5, false, true)));
        }

        // Set once the labels are filled; the divider step below does not affect it.
        productSet = true;
        List<ProductTradingHours> productTradingHours = activeProduct.getFactsheet().getMarketTimes();
        // The bottom divider appears only when the factsheet has no market times (null or empty
        // list).
        if (productTradingHours != null && productTradingHours.size() != 0)
        {
            bottomDivider.setVisibility(GONE);
        }
        else
        {
            bottomDivider.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getIconDrawable()
    {
        return R.drawable.carrying_cost;
    }

    @Override
    public int getLayout()
    {
        return R.layout.factsheet_overview_icon_view;
    }
}
