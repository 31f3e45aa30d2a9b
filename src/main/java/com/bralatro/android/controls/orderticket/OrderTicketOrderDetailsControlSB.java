/*
 * Order details section for spread bet tickets. The stake heading reads as stake per point, the
 * account currency symbol followed by "/" and the point abbreviation. The amount heading is the
 * order value with the currency symbol in brackets, whatever the product.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class OrderTicketOrderDetailsControlSB extends AbstractOrderTicketOrderDetailsControl
{
    public OrderTicketOrderDetailsControlSB(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void setStakeAmountHeadings(IOrderTicketModel ticket)
    {
        // Unlike the CFD version, there is no currency trade branch here, and the constructor
        // applies no applyCommaHack to the input fields.
        ViewHelper.setTextValue(stakeHeadingLabel, StringLiterals.instance.getAccountCurrencySymbol() + "/"
                + StringLiterals.instance.SPREADBET_PT_ABBREVIATION);
        ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.ORDER_VALUE
                + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
    }
}
