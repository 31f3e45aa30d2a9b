/*
 * One row of the account history list: it inflates the history cell layout and fills its seven
 * text views from a HistoryEvent in update. The title, type name and colour, date, event lines,
 * units, amount and balance each come from helper classes or the event; missing amounts and
 * balances are shown as empty text. getView returns the cell itself, so callers holding an
 * IHistoryCellControl can add it to a list.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.Currency;
import java.util.Iterator;

/**
 * A single row within the History View
 *
 */
public class HistoryCellControl extends RelativeLayout implements IHistoryCellControl{

    private TextView title;
    private TextView type;
    private TextView date;
    private TextView info;
    private TextView unitsValue;
    private TextView amountValue;
    private TextView balanceValue;

    public HistoryCellControl(Context context){
        super(context);
        init();
    }

    public HistoryCellControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shared by both constructors so that a cell built in code and one built from XML are set up
     * the same way.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.history_cell, this); // Add the layout on top of this

        title = (TextView) findViewById(R.id.product_name);
        type = (TextView) findViewById(R.id.history_type);
        date = (TextView) findViewById(R.id.history_date);
        info = (TextView) findViewById(R.id.history_info);
        unitsValue = (TextView) findViewById(R.id.history_units_value);
        amountValue = (TextView) findViewById(R.id.history_amount_value);
        balanceValue = (TextView) findViewById(R.id.history_balance_value);
    }

    @Override
    public void update(HistoryEvent event) {
        Currency currency = LocaleUtils.instance.getCurrency();

        // An event with no product name or with the product name "account" in any letter case
        // shows the localized account title instead.
        if (event.getProductName() != null && !event.getProductName().equalsIgnoreCase("account")) {
            ViewHelper.setTextValue(title, event.getProductName());
        } else {
                ViewHelper.setTextValue(title, StringLiterals.instance.ACCOUNT_HISTORY_PRODUCT_ACCOUNT.toString());
        }
        ViewHelper.setTextValue(type, HistoryHelper.eventNameFromEvent(event));
        type.setTextColor(HistoryHelper.eventColorFromType(event).intValue());
        ViewHelper.setTextValue(date, DateTimeUtils.getDateLongYearTimeh24String(event.getEventTime()));

        // Join the event lines, one per line
        StringBuffer sb = new StringBuffer();
        // Lines are joined with a newline between each pair and none at the end; for example
        // events "A" and "B" become "A\nB", and an empty list gives an empty string.
        Iterator<String> it = event.getEvents().iterator();
        while(it.hasNext()) {
            String line = it.next();
            sb.append(line);
            if (it.hasNext()) {
                sb.append("\n");
            }
        }
        ViewHelper.setTextValue(info, sb.toString());

        // The units text depends on the event and on the current build configuration.
        ViewHelper.setTextValue(unitsValue, HistoryHelper.quantityStringForHistoryEvent(event, BuildConfigProvider.instance.getConfig()));
        if (event.getOrderAmount() != null) {
            // The amount is formatted without a currency argument, while the balance below is
            // formatted with the locale currency.
            ViewHelper.setTextValue(amountValue, NumberUtils.instance.cashFromNumber(event.getOrderAmount()));
        } else {
            // Setting empty text clears any value left from an event this cell showed earlier.
            ViewHelper.setTextValue(amountValue, "");
        }

        if (event.getAccountBalance() != null) {
            ViewHelper.setTextValue(balanceValue, NumberUtils.instance.cashFromNumber(event.getAccountBalance(), currency));
        } else {
            ViewHelper.setTextValue(balanceValue, "");
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
