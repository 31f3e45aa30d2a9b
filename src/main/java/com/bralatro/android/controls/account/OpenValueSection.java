/*
 * Shows a single open-value row: the constructor inflates the layout into this view, sets the
 * label text with a trailing colon and puts a "-" placeholder in the amount until update is called
 * with an account model.
 */
package com.bralatro.android.controls.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.util.ViewHelper;

public class OpenValueSection extends RelativeLayout
{
    private View rowView;

    TextView openValueLabel;
    TextView openValueAmount;
    ImageView openValueSeparator;

    public OpenValueSection(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        rowView = LayoutInflater.from(context).inflate(R.layout.open_value_section, this);

        openValueLabel = (TextView) findViewById(R.id.open_value_label);
        openValueAmount = (TextView) findViewById(R.id.open_value_amount);
        openValueSeparator = (ImageView) findViewById(R.id.open_value_separator);

        ViewHelper.setTextValue(openValueLabel, StringLiterals.instance.ACCOUNT_OPENVALUE.toString() + StringLiterals.instance.COLON_CHAR);
        ViewHelper.setTextValue(openValueAmount, "-");
    }

    /**
     * The amount text comes as-is from the model's getOpenValueString; there is no null check, so
     * the model must be non-null or a NullPointerException is thrown.
     */
    public void update(AccountModel accountModel)
    {
        ViewHelper.setTextValue(openValueAmount, accountModel.getOpenValueString());
    }
}
