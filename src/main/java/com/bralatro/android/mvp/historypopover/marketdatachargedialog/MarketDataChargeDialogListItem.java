/*
 * Displays one market-data charge as a list row: the charge period, description, currency, net
 * cost, revalued cost, tax rate, tax added and total cost. Once inflation finishes, init binds the
 * eight text views and creates a presenter that holds this row as its view model. The presenter
 * formats every value and writes it back through the setters, which only place the given strings
 * into their views. Callers obtain the presenter through getPresenter in order to supply the
 * charge data.
 */
package com.bralatro.android.mvp.historypopover.marketdatachargedialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class MarketDataChargeDialogListItem extends LinearLayout implements IMarketDataChargeDialogListItemViewModel {

    TextView chargePeriod;

    TextView description;

    TextView currency;

    TextView cost;

    TextView costRevalued;

    TextView taxRate;

    TextView taxAdded;

    TextView totalCost;

    /**
     * Set only in init, so it is null until inflation has completed.
     */
    private MarketDataChargeDialogListItemPresenter presenter;

    public MarketDataChargeDialogListItem(Context context) {
        super(context);
    }

    public MarketDataChargeDialogListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketDataChargeDialogListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding must wait until the children exist. Unlike the holding-cost row, it also runs in the
     * layout editor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Each id must resolve to a TextView inside this row's layout. The presenter is built after
     * all the lookups, so its setter calls find every field already bound.
     */
    private void init() {
        chargePeriod = (TextView) findViewById(R.id.history_event_info_charge_period);
        description = (TextView) findViewById(R.id.history_event_info_description);
        currency = (TextView) findViewById(R.id.history_event_info_currency);
        cost = (TextView) findViewById(R.id.history_event_info_cost);
        costRevalued = (TextView) findViewById(R.id.history_event_info_cost_revalued);
        taxRate = (TextView) findViewById(R.id.history_event_info_tax_rate);
        taxAdded = (TextView) findViewById(R.id.history_event_info_tax_added);
        totalCost = (TextView) findViewById(R.id.history_event_info_total_cost);
        presenter = new MarketDataChargeDialogListItemPresenter(this);
    }

    /**
     * Narrows the return type to the concrete presenter, so callers need no cast to reach it.
     */
    @Override
    public MarketDataChargeDialogListItemPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setChargePeriodText(String dateFormatted) {
        ViewHelper.setTextValue(this.chargePeriod, dateFormatted);
    }

    @Override
    public void setDescription(String description) {
        ViewHelper.setTextValue(this.description, description);
    }

    @Override
    public void setCurrency(String currencyFormatted) {
        ViewHelper.setTextValue(this.currency, currencyFormatted);
    }

    @Override
    public void setCost(String costFormatted) {
        ViewHelper.setTextValue(this.cost, costFormatted);
    }

    @Override
    public void setCostRevalued(String costFormatted) {
        ViewHelper.setTextValue(this.costRevalued, costFormatted);
    }

    @Override
    public void setTaxRate(String taxRateFormatted) {
        ViewHelper.setTextValue(this.taxRate, taxRateFormatted);
    }

    @Override
    public void setTaxAdded(String taxAmountFormatted) {
        ViewHelper.setTextValue(this.taxAdded, taxAmountFormatted);
    }

    @Override
    public void setTotalCost(String costFormatted) {
        ViewHelper.setTextValue(this.totalCost, costFormatted);
    }

}
