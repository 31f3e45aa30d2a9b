/*
 * The CFD variant of the close-trade stake input, which supplies only the column headings. For
 * currency trades the stake heading shows the product's pair currency and the amount heading shows
 * the order value label. Other products get the units and amount labels instead.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

public class OrderTicketCloseTradeStakeInputControlCFD extends AbstractOrderTicketCloseTradeStakeInputControl {
    public OrderTicketCloseTradeStakeInputControlCFD(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setStakeAmountHeadings(IOrderTicketModel ticketModel) {
        // Both branches append the account currency symbol in parentheses to the amount heading;
        // only the stake heading and the amount label differ between currency and other trades.
        if (ticketModel.getProductProvider().isCurrencyTrade()) {
            StandardProductProvider productProvider = ticketModel.getProductProvider();
            ViewHelper.setTextValue(stakeHeadingLabel, productProvider.pairCurrency());
            ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.ORDER_VALUE + " ("
                    + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        } else {
            ViewHelper.setTextValue(stakeHeadingLabel, StringLiterals.instance.TICKET_QUANTITY_UNITS.toString());
            ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.TICKET_QUANTITY_AMOUNT + " ("
                    + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        }
    }
}
