/*
 * A title header for modifying an existing order, reusing the background, directionLabel and
 * typeLabel views of OrderTicketTitleControl. Direction sets the header drawable and an upper-case
 * sold or bought label, and the order type label is hidden on every order type update.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class OrderModifyTicketTitleControl extends OrderTicketTitleControl {
    public OrderModifyTicketTitleControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void directionUpdated() {
        // Any other direction leaves the header untouched. toUpperCase uses the device's default
        // locale.
        switch (direction) {
            case SELL:
                background.setBackgroundDrawable(getResources().getDrawable(R.drawable.m_ticket_header_sell));
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ORDER_SOLD.toString().toUpperCase());
                break;
            case BUY:
                background.setBackgroundDrawable(getResources().getDrawable(R.drawable.m_ticket_header_buy));
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ORDER_BOUGHT.toString().toUpperCase());
                break;
        }
    }

    @Override
    public void orderTypeUpdated() {
        // Checking first avoids a redundant setVisibility call when the type label is already
        // gone.
        if (typeLabel.getVisibility() != View.GONE) {
            typeLabel.setVisibility(View.GONE);
        }
    }
}
