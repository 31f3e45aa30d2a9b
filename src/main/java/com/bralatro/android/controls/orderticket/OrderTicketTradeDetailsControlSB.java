/*
 * Trade-details row for spread-bet tickets. The stake heading is the account currency symbol, a
 * slash, and the points abbreviation, giving "symbol/abbreviation". The amount heading is the
 * order-value text followed by the symbol in parentheses.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class OrderTicketTradeDetailsControlSB extends AbstractOrderTicketTradeDetailsControl {
    public OrderTicketTradeDetailsControlSB(Context context, AttributeSet aSet) {
        super(context, aSet);
    }

    @Override
    protected void setStakeAmountHeadings(IOrderTicketModel ticket) {
        ViewHelper.setTextValue(stakeHeadingLabel, StringLiterals.instance.getAccountCurrencySymbol() + "/" + StringLiterals.instance.SPREADBET_PT_ABBREVIATION);
        ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.ORDER_VALUE + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
    }
}
