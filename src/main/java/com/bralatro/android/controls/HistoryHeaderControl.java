/*
 * Builds a history list header. init inflates history_header and writes its three labels once, and
 * the amount label is formatted with the account currency symbol. The units label depends on the
 * build's trading type, which is read from BuildConfigProvider into two fields.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class HistoryHeaderControl
        extends LinearLayout
{
    TextView historyUnits;
    TextView historyAmount;
    TextView historyBalance;

    /**
     * Field initializers run after super returns and before the constructor calls init, so getUnit
     * sees these values.
     */
    boolean isSpreadbet = BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet();
    boolean isCFD = BuildConfigProvider.instance.getConfig().isTradingTypeCfd();

    public HistoryHeaderControl(Context context)
    {
        super(context);
        init();
    }

    public HistoryHeaderControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.history_header, this, true);
        this.historyUnits = findViewById(R.id.history_units);
        this.historyAmount = findViewById(R.id.history_amount);
        this.historyBalance = findViewById(R.id.history_balance);

        ViewHelper.setTextValue(this.historyUnits, this.getUnit());
        ViewHelper.setTextValue(this.historyAmount, StringLiterals.instance.HISTORY_HEADER_AMOUNT.format(StringLiterals.instance.getAccountCurrencySymbol()));
        ViewHelper.setTextValue(this.historyBalance, StringLiterals.instance.HISTORY_HEADER_BALANCE.toString());

    }

    /**
     * Spreadbet takes precedence over CFD. If neither flag is set, the units label is an empty
     * string.
     */
    private String getUnit()
    {
        String value = "";
        if (isSpreadbet)
        {
            value = StringLiterals.instance.HISTORY_HEADER_STAKE.toString();
        }
        else if (isCFD)
        {
            value = StringLiterals.instance.ACCOUNT_HEADER_UNITS.toString();
        }

        return value;
    }
}
