/*
 * Lays out the tablet history header as a row of HistoryHeaderFilterControl columns plus a units
 * label and a popover spacer. init inflates history_tablet_header and gives each header its title,
 * optional subtitle and HistoryFilterColumn. It also right-justifies the numeric headers and turns
 * sorting on for the date column. currentFilteredColumn tracks which header is the current sort
 * column, and setCurrentFilteredColumn resets the previous header when another column becomes
 * current.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.StringLiterals;

public class HistoryHeaderTabletControl
        extends LinearLayout
{
    HistoryHeaderFilterControl tvDatetime;
    HistoryHeaderFilterControl tvProductType;
    HistoryHeaderFilterControl tvOrder;
    HistoryHeaderFilterControl tvUnitAmount;
    TextView tvUnits;
    HistoryHeaderFilterControl tvPriceBoundary;
    HistoryHeaderFilterControl tvSlTp;
    HistoryHeaderFilterControl tvAmountPl;
    HistoryHeaderFilterControl tvBalance;
    View historyPopoverIcon;

    /**
     * Starts as DATETIME to match the date header that init turns on.
     */
    private HistoryFilterColumn currentFilteredColumn = HistoryFilterColumn.DATETIME;

    public HistoryHeaderTabletControl(Context context)
    {
        super(context);
        init();
    }

    public HistoryHeaderTabletControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }


    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.history_tablet_header, this, true);

        this.tvDatetime = findViewById(R.id.tv_datetime);
        this.tvProductType = findViewById(R.id.tv_product_type);
        this.tvOrder = findViewById(R.id.tv_order);
        this.tvUnitAmount = findViewById(R.id.tv_unit_amount);
        this.tvUnits = (TextView) findViewById(R.id.tv_units);
        this.tvPriceBoundary = findViewById(R.id.tv_price_boundary);
        this.tvSlTp = findViewById(R.id.tv_sl_tp);
        this.tvAmountPl = findViewById(R.id.tv_amount_pl);
        this.tvBalance = findViewById(R.id.tv_balance);
        this.historyPopoverIcon = findViewById(R.id.history_popover_header_spacer);

        this.currentFilteredColumn = HistoryFilterColumn.DATETIME;

        this.tvDatetime.setTitleText(StringLiterals.instance.HISTORY_HEADER_DATE.toString());
        this.tvDatetime.setColumn(HistoryFilterColumn.DATETIME);
        this.tvDatetime.setFilterOn(true);

        this.tvProductType.setTitleText(StringLiterals.instance.HISTORY_HEADER_PRODUCT.toString());
        this.tvProductType.setSubTitleText(StringLiterals.instance.HISTORY_HEADER_EVENT_NAME.toString());
        this.tvProductType.setColumn(HistoryFilterColumn.PRODUCT_NAME);

        this.tvOrder.setTitleText(StringLiterals.instance.HISTORY_HEADER_ORDER_NO.toString());
        this.tvOrder.setColumn(HistoryFilterColumn.ORDER_NO);

        this.tvUnitAmount.setColumn(HistoryFilterColumn.PRICE_AMOUNT);
        this.tvUnitAmount.setRightJustified();

        this.tvPriceBoundary.setColumn(HistoryFilterColumn.PRICE_BOUNDARY);
        this.tvPriceBoundary.setRightJustified();

        this.tvAmountPl.setColumn(HistoryFilterColumn.AMOUNT_PNL);
        this.tvAmountPl.setRightJustified();

        // CFD builds title the quantity column as units/amount, and any other build gets the stake
        // title.
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd())
        {
            this.tvUnitAmount.setTitleText(StringLiterals.instance.HISTORY_HEADER_UNITS_AMOUNT.toString());
        }
        else
        {
            this.tvUnitAmount.setTitleText(StringLiterals.instance.HISTORY_HEADER_STAKE.toString());
        }
        this.tvPriceBoundary.setTitleText(StringLiterals.instance.HISTORY_HEADER_PRICE.toString());
        this.tvPriceBoundary.setSubTitleText(StringLiterals.instance.HISTORY_HEADER_BOUNDARY.toString());
        // The separate units label is hidden, and the quantity header's title covers units or
        // stake instead.
        this.tvUnits.setVisibility(View.GONE);
        this.tvAmountPl.setTitleText(StringLiterals.instance.HISTORY_HEADER_AMOUNT_PL.toString());

        // The stop loss / take profit header is given no column, so its taps are ignored, and its
        // title is grayed out.
        this.tvSlTp.setTitleText(StringLiterals.instance.HISTORY_HEADER_STOP_LOSS.toString());
        this.tvSlTp.setSubTitleText(StringLiterals.instance.HISTORY_HEADER_TAKE_PROFIT.toString());
        this.tvSlTp.setFilterOn(false);
        this.tvSlTp.setTitleTextGrayedOut(true);
        this.tvSlTp.setRightJustified();

        this.tvBalance.setTitleText(StringLiterals.instance.HISTORY_HEADER_BALANCE.toString());
        this.tvBalance.setRightJustified();
        this.tvBalance.setColumn(HistoryFilterColumn.BALANCE);

        // Always show the popover icon column on tablet
        this.historyPopoverIcon.setVisibility(VISIBLE);
    }

    /**
     * Does nothing when the column is unchanged, so a header tapped again keeps its direction
     * state. Otherwise the previous header is unselected before the new column is stored. Example:
     * with DATETIME current and BALANCE as the new column, the date header's arrow is hidden and
     * its state reset, and then BALANCE becomes current.
     */
    public void setCurrentFilteredColumn(HistoryFilterColumn newFilterCol)
    {
        if (this.currentFilteredColumn != newFilterCol)
        {
            this.unselectedFilter(this.currentFilteredColumn);
            this.currentFilteredColumn = newFilterCol;
        }
    }

    /**
     * Turns off the arrow and sort state of the header for the given column. It sends no sort
     * event.
     */
    private void unselectedFilter(HistoryFilterColumn unSelectFilterCol)
    {
        HistoryHeaderFilterControl h = this.historyHeaderFilterControlFrom(unSelectFilterCol);
        h.unselectFilter();

    }

    /**
     * Maps the seven columns that have sortable headers to their header controls.
     */
    private HistoryHeaderFilterControl historyHeaderFilterControlFrom(HistoryFilterColumn histcol)
    {
        HistoryHeaderFilterControl v;
        switch (histcol)
        {
            case DATETIME:
                v = this.tvDatetime;
                break;
            case PRODUCT_NAME:
                v = this.tvProductType;
                break;
            case ORDER_NO:
                v = this.tvOrder;
                break;
            case PRICE_AMOUNT:
                v = this.tvUnitAmount;
                break;
            case PRICE_BOUNDARY:
                v = this.tvPriceBoundary;
                break;
            case AMOUNT_PNL:
                v = this.tvAmountPl;
                break;
            case BALANCE:
                v = this.tvBalance;
                break;
            default:
                // shouldn't get here
                v = null;
                break;
        }

        return v;
    }
}
