/*
 * Shows an account's margin figures as label/value rows inflated from a layout, filling in
 * formatted currency amounts and hiding rows that do not apply. The constructor sets every label
 * text and a "-" placeholder in each value field. update then reads the account model, taking the
 * figures from its positions-and-open-orders data and falling back to the account's own margin for
 * the total when that data is absent. After writing the values, update calls
 * refreshDynamicContent, which asks three predicates whether the independent, position and prime
 * rows should be shown and sets each pair of views to VISIBLE or GONE.
 */
package com.bralatro.android.controls.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class MarginInfoMarginSection extends RelativeLayout
{
    private View rowView;

    TextView totalMarginLabel;
    TextView totalMarginValueLabel;
    TextView totalMarginExplanationLabel;
    TextView activeMarginLabel;

    TextView availableMarginLabel;
    TextView availableMarginValueLabel;
    View marginSeparator;
    TextView activeMarginValueLabel;
    TextView independentLabel;
    TextView independentValueLabel;

    RelativeLayout marginWrapper;

    TextView primeMarginLabel;
    TextView primeMarginValueLabel;

    /**
     * Inflating with this view as the root attaches the layout's children here, so the
     * findViewById lookups below must follow the inflate call; the value fields keep "-" until
     * update supplies data.
     */
    public MarginInfoMarginSection(Context context, AttributeSet attr)
    {
        super(context, attr);

        rowView = LayoutInflater.from(context).inflate(R.layout.margin_info_margin_section, this);

        totalMarginLabel = (TextView) findViewById(R.id.total_margin_value);
        totalMarginValueLabel = (TextView) findViewById(R.id.total_margin_amount);
        totalMarginExplanationLabel = (TextView) findViewById(R.id.total_margin_detail_text);
        activeMarginLabel = (TextView) findViewById(R.id.total_position_margin);

        availableMarginLabel = (TextView) findViewById(R.id.available_equity);
        availableMarginValueLabel = (TextView) findViewById(R.id.available_equity_value);
        marginSeparator = findViewById(R.id.margin_separator);
        activeMarginValueLabel = (TextView) findViewById(R.id.total_position_margin_value);
        independentLabel = (TextView) findViewById(R.id.independend_margin);
        independentValueLabel = (TextView) findViewById(R.id.independend_margin_value);

        marginWrapper = (RelativeLayout) findViewById(R.id.margin_wrapper);

        primeMarginLabel = (TextView) findViewById(R.id.prime_margin_label);
        primeMarginValueLabel = (TextView) findViewById(R.id.prime_margin_value_label);

        ViewHelper.setTextValue(totalMarginLabel, "" + StringLiterals.instance.ACCOUNT_INFO_TOTAL_MARGIN + StringLiterals.instance.COLON_CHAR);
        ViewHelper.setTextValue(totalMarginExplanationLabel, StringLiterals.instance.MID_PRICE_ACCOUNT_VALUE_EXPLANATION.toString());
        ViewHelper.setTextValue(totalMarginValueLabel, "-");

        ViewHelper.setTextValue(primeMarginLabel, StringLiterals.instance.ACCOUNT_INFO_PRIME_MARGIN.toString());
        ViewHelper.setTextValue(primeMarginValueLabel, "-");

        ViewHelper.setTextValue(activeMarginLabel, StringLiterals.instance.ACCOUNT_INFO_ACTIVE_MARGIN.toString());
        ViewHelper.setTextValue(activeMarginValueLabel, "-");

        ViewHelper.setTextValue(independentLabel, StringLiterals.instance.ACCOUNT_INFO_INDEPENDENT_MARGIN.toString());
        ViewHelper.setTextValue(independentValueLabel,  "-");

        ViewHelper.setTextValue(availableMarginLabel, "" + StringLiterals.instance.ACCOUNT_INFO_AVAILABLE_MARGIN + StringLiterals.instance.COLON_CHAR);
        ViewHelper.setTextValue(availableMarginValueLabel, "-");
    }

    /**
     * A null model returns at once and leaves every field as it was. Each amount is formatted with
     * the current locale currency, passing false as the last argument to cashFromNumber every
     * time.
     */
    public void update(AccountModel accountModel)
    {
        if (accountModel == null) return;

        PositionsAndOpenOrders positionsAndOpenOrders = accountModel.getPositionsAndOpenOrders();
        // Without positions-and-open-orders data the total falls back to the account's own margin,
        // while the three breakdown figures stay null.
        BigDecimal totalMargin = positionsAndOpenOrders != null ? positionsAndOpenOrders.getTotalMargin() : accountModel.getMargin();
        BigDecimal nonGSLOMargin = positionsAndOpenOrders != null ? positionsAndOpenOrders.getTieredMargin() : null;
        BigDecimal gslosMargin = positionsAndOpenOrders != null ? positionsAndOpenOrders.getPrimeMargin() : null;
        BigDecimal independendMargin = positionsAndOpenOrders != null ? positionsAndOpenOrders.getIndependentMargin() : null;

        if (totalMargin == null)
        {
            ViewHelper.setTextValue(totalMarginValueLabel, "-");
        }
        else
        {
            ViewHelper.setTextValue(totalMarginValueLabel, NumberUtils.instance.cashFromNumber(totalMargin, LocaleUtils.instance.getCurrency(), false));
        }

        // Unlike the total, a null breakdown figure leaves the field's existing text untouched,
        // either the "-" placeholder or the value from an earlier update; refreshDynamicContent
        // may hide the row anyway.
        if (nonGSLOMargin != null)
        {
            ViewHelper.setTextValue(activeMarginValueLabel, NumberUtils.instance.cashFromNumber(nonGSLOMargin, LocaleUtils.instance.getCurrency(), false));
        }

        if (gslosMargin != null)
        {
            ViewHelper.setTextValue(primeMarginValueLabel, NumberUtils.instance.cashFromNumber(gslosMargin, LocaleUtils.instance.getCurrency(), false));
        }

        if (independendMargin != null)
        {
            ViewHelper.setTextValue(independentValueLabel, NumberUtils.instance.cashFromNumber(independendMargin, LocaleUtils.instance.getCurrency(), false));
        }

        if (availableMarginValueLabel != null)
        {
            BigDecimal available = accountModel.getAvailableMargin();
            if (available == null)
            {
                ViewHelper.setTextValue(availableMarginValueLabel, "-");
            }
            else
            {
                ViewHelper.setTextValue(availableMarginValueLabel, NumberUtils.instance.cashFromNumber(available, LocaleUtils.instance.getCurrency(), false));
            }
            // Zero counts as non-negative: an available margin of 0 gets colour C0, while -5 or a
            // null value gets C9, so a missing value shows "-" in C9.
            boolean positive = available != null && available.compareTo(BigDecimal.ZERO) >= 0;
            availableMarginValueLabel.setTextColor(getContext().getResources().getColor(positive ? R.color.C0 : R.color.C9));
        }

        // Runs last so row visibility is decided from the same model whose values were just
        // written.
        refreshDynamicContent(accountModel);

    }

    /**
     * compareTo ignores scale, so an independent margin of 0.00 counts as zero and hides the row,
     * as does a null figure or missing positions data; 12.50 or -3 shows it.
     */
    private boolean shouldDisplayIndependantMargin(AccountModel accountModel)
    {
        PositionsAndOpenOrders positionsAndOpenOrders = accountModel.getPositionsAndOpenOrders();
        BigDecimal independendMargin = positionsAndOpenOrders != null ? positionsAndOpenOrders.getIndependentMargin() : null;
        return independendMargin != null && independendMargin.compareTo(BigDecimal.ZERO) != 0;
    }

    /**
     * Because && binds tighter than ||, this reads as (data present, positions list present and
     * empty) or (data present and hasNonGSLOTrades). With an empty positions list the row shows;
     * with one or more positions it shows only when hasNonGSLOTrades is true; a null positions
     * list falls back to that second test.
     */
    private boolean shouldDisplayPositionMargin(AccountModel accountModel)
    {
        PositionsAndOpenOrders positionsAndOpenOrders = accountModel.getPositionsAndOpenOrders();
        return positionsAndOpenOrders != null
                && positionsAndOpenOrders.getPositions() != null
                && positionsAndOpenOrders.getPositions().size() == 0 || positionsAndOpenOrders != null && positionsAndOpenOrders.hasNonGSLOTrades();
    }

    /**
     * The prime margin row is shown only when positions-and-open-orders data exists and reports
     * GSLO trades.
     */
    private boolean shouldDisplayPrimeMargin(AccountModel accountModel)
    {
        PositionsAndOpenOrders positionsAndOpenOrders = accountModel.getPositionsAndOpenOrders();
        return positionsAndOpenOrders != null && positionsAndOpenOrders.hasGSLOTrades();
    }

    /**
     * Each row's label and value are switched together here; GONE, unlike INVISIBLE, also frees
     * the space the hidden row took in the layout.
     */
    private void refreshDynamicContent(AccountModel accountModel)
    {
        //Show and hide margin sections
        if (shouldDisplayIndependantMargin(accountModel))
        {
            ViewHelper.setViewToVisibility(independentLabel, View.VISIBLE);
            ViewHelper.setViewToVisibility(independentValueLabel, View.VISIBLE);
        }
        else
        {
            ViewHelper.setViewToVisibility(independentLabel, View.GONE);
            ViewHelper.setViewToVisibility(independentValueLabel, View.GONE);
        }

        if (shouldDisplayPositionMargin(accountModel))
        {
            ViewHelper.setViewToVisibility(activeMarginLabel, View.VISIBLE);
            ViewHelper.setViewToVisibility(activeMarginValueLabel, View.VISIBLE);
        }
        else
        {
            ViewHelper.setViewToVisibility(activeMarginLabel, View.GONE);
            ViewHelper.setViewToVisibility(activeMarginValueLabel, View.GONE);
        }

        if (shouldDisplayPrimeMargin(accountModel))
        {
            ViewHelper.setViewToVisibility(primeMarginLabel, View.VISIBLE);
            ViewHelper.setViewToVisibility(primeMarginValueLabel, View.VISIBLE);
        }
        else
        {
            ViewHelper.setViewToVisibility(primeMarginLabel, View.GONE);
            ViewHelper.setViewToVisibility(primeMarginValueLabel, View.GONE);
        }
    }
}
