/*
 * Trade-details row for CFD tickets that sets the stake and amount column headings. Currency
 * trades use the pair currency as the stake heading and an order-value heading with the account
 * currency symbol in parentheses. Other products use the units and quantity-amount headings, also
 * with that symbol.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class OrderTicketTradeDetailsControlCFD extends AbstractOrderTicketTradeDetailsControl {
    public OrderTicketTradeDetailsControlCFD(Context context, AttributeSet aSet) {
        super(context, aSet);
    }

    @Override
    protected void setStakeAmountHeadings(IOrderTicketModel ticket) {
        // The product provider decides the branch, so the same ticket always gets the same
        // headings.
        if (ticket.getProductProvider().isCurrencyTrade()) {
            ViewHelper.setTextValue(stakeHeadingLabel, ticket.getProductProvider().pairCurrency());
            ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.ORDER_VALUE + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        } else {
            ViewHelper.setTextValue(stakeHeadingLabel, StringLiterals.instance.TICKET_QUANTITY_UNITS.toString());
            ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.TICKET_QUANTITY_AMOUNT + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        }
    }
}
