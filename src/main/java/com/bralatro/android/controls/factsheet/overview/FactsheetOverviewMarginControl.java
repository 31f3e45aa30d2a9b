/*
 * Shows a product's margin rate as a section subtitle and, when the rate is tiered, a table of
 * tiers. The constructor inflates the table into the inherited detailContainer and sets the title,
 * the column headers and the footer text. activeProductSet reads the tiered margin rates. No tiers
 * hides the subtitle and disables expansion. One tier shows its rate with expansion disabled. Two
 * or more tiers add a smaller tier-1 label, enable expansion and add one row per tier with running
 * unit bounds.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.FinancialConfigurationModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public class FactsheetOverviewMarginControl extends FactsheetOverviewExpandingSectionControl implements FactsheetControl
{
    /**
     * Receives one inflated row per tier from createRow; rows are only added here, never removed.
     */
    private final LinearLayout table;

    public FactsheetOverviewMarginControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.factsheet_overview_margin_tiers, detailContainer);
        table = findViewById(R.id.factsheet_overview_margin_tier_table);

        ViewHelper.setTextValue(title, StringLiterals.instance.FACTSHEET_MARGIN_LBL.toString());
        createDetailHeader();

        TextView footer = findViewById(R.id.factsheet_overview_margin_tier_footer);
        ViewHelper.setTextValue(footer, StringLiterals.instance.TIERED_MARGIN_INFO_TEXT.toString());
    }

    @Override
    public void activeProductSet()
    {
        List<FinancialConfigurationModel.TieredMarginRate> marginRateList = activeProduct.getConfiguration().getTieredMarginRates();
        if (marginRateList != null && marginRateList.size() > 0)
        {
            // The first tier's rate is scaled from a fraction to a percent, so 0.05 is shown as 5
            // at two decimals.
            String percentage = NumberUtils.instance.percentageFromNumber(marginRateList.get(0).marginRate.scaleByPowerOfTen(2), 2, false, true);
            ViewHelper.setTextValue(subtitle, percentage);
            if (marginRateList.size() > 1)
            {
                String tier = "  " + StringLiterals.instance.MARGIN_TIER1_LABEL.toString();
                SpannableString subtitleString = new SpannableString(percentage + tier);
                // The 0.7 relative size covers only the tier suffix, from the end of the
                // percentage to the end of the string.
                subtitleString.setSpan(new RelativeSizeSpan(0.7f), percentage.length(), subtitleString.length(), 0);
                ViewHelper.setTextValue(subtitle, subtitleString);

                enableExpansion(true);
                // totalUnits is the running upper bound of the previous tiers; it stays null until
                // a tier with a part has been seen.
                BigDecimal totalUnits = null;
                long tierIndex = 1;
                for (FinancialConfigurationModel.TieredMarginRate marginRate : marginRateList)
                {
                    BigDecimal calculatedTotal = null;
                    if(marginRate.marginPart != null) {
                        // Long.MAX_VALUE marks an unbounded tier, and its part is kept unsummed so
                        // createRow can detect it. For example, parts 100, 400 and MAX give rows
                        // (null,100), (100,500) and (500,MAX).
                        if (Long.MAX_VALUE == marginRate.marginPart.longValue()) {
                            calculatedTotal = marginRate.marginPart;
                        } else if (totalUnits == null) {
                            calculatedTotal = marginRate.marginPart;
                        } else {
                            calculatedTotal = totalUnits.add(marginRate.marginPart);
                        }
                    }

                    createRow(tierIndex, totalUnits, calculatedTotal, marginRate.marginRate);
                    // A tier with no part leaves the running total unchanged for the next tier.
                    if(marginRate.marginPart != null) {
                        totalUnits = calculatedTotal;
                    }
                    tierIndex++;
                }
            }
            else
            {
                enableExpansion(false);
            }
        }
        else
        {
            subtitle.setVisibility(GONE);
            enableExpansion(false);
        }
    }

    private void createDetailHeader()
    {
        TextView topTitle = findViewById(R.id.factsheet_overview_margin_tiers_label);
        TextView topTierColumn = findViewById(R.id.factsheet_overview_margin_tier_header);
        TextView topUnitsColumn = findViewById(R.id.factsheet_overview_margin_units_header);
        TextView topRateColumn = findViewById(R.id.factsheet_overview_margin_tier_rate);

        ViewHelper.setTextValue(topTitle, StringLiterals.instance.TIERED_MARGIN_HEADER.toString());
        ViewHelper.setTextValue(topTierColumn, StringLiterals.instance.TIERED_MARGIN_HEADER_TIER.toString());
        // CFD builds label the middle column as units; other builds label it as stake.
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd())
        {
            ViewHelper.setTextValue(topUnitsColumn, StringLiterals.instance.TIERED_MARGIN_HEADER_UNITS.toString());
        }
        else
        {
            ViewHelper.setTextValue(topUnitsColumn, StringLiterals.instance.TIERED_MARGIN_HEADER_STAKE.toString());
        }
        ViewHelper.setTextValue(topRateColumn, StringLiterals.instance.TIERED_MARGIN_HEADER_RATE.toString());

    }

    private void createRow(long tierIndex, BigDecimal lowerUnits, BigDecimal highUnits, BigDecimal rate)
    {
        RelativeLayout row = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.factsheet_overview_margin_tier_row, null);
        TextView numberLabel = row.findViewById(R.id.factsheet_overview_margin_tier_value);
        TextView unitsLabel = row.findViewById(R.id.factsheet_overview_margin_units_value);
        TextView rateLabel = row.findViewById(R.id.factsheet_overview_margin_rate_value);

        ViewHelper.setTextValue(numberLabel, NumberUtils.instance.stringFromLargeNumber(tierIndex));
        boolean isInfinite = Long.MAX_VALUE == highUnits.longValue();
        String unitlabel;
        // Builds labels such as "<initial>  100" for the first tier, "<greater than> 100 - 500"
        // for a middle tier and "<over>  500" for the unbounded tier.
        if (lowerUnits == null)
        {
            unitlabel = StringLiterals.instance.TIERED_MARGIN_LABEL_INITIAL.toString() + " ";
        }
        else if (isInfinite)
        {
            unitlabel = StringLiterals.instance.TIERED_MARGIN_LABEL_OVER.toString() + " ";
        }
        else
        {
            unitlabel = StringLiterals.instance.TIERED_MARGIN_LABEL_GREATER_THAN + " " + NumberUtils.instance.stringFromLargeNumber(lowerUnits) + " ";
        }
        // The dash goes only between two real bounds, so it is left out of the first and the
        // unbounded rows.
        if (lowerUnits != null & !isInfinite)
        {
            unitlabel += "-";
        }
        if (isInfinite)
        {
            // An unbounded tier shows its lower bound, because the sentinel value would mean
            // nothing to the user.
            unitlabel += " " + NumberUtils.instance.stringFromLargeNumber(lowerUnits);
        }
        else
        {
            unitlabel += " " + NumberUtils.instance.stringFromLargeNumber(highUnits);
        }
        ViewHelper.setTextValue(unitsLabel, unitlabel);

        // Uses the same fraction-to-percent scaling and two-decimal format as the subtitle.
        String percentage = NumberUtils.instance.percentageFromNumber(rate.scaleByPowerOfTen(2), 2, false, true);
        ViewHelper.setTextValue(rateLabel, percentage);
        this.table.addView(row);
    }

    @Override
    public int getIconDrawable()
    {
        return R.drawable.financing;
    }

    @Override
    public int getLayout()
    {
        return R.layout.factsheet_overview_icon_view;
    }

}
