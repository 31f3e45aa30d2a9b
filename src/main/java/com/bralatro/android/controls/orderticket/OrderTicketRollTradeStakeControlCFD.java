/*
 * Supplies the CFD variant of a roll-trade stake control. It labels the stake and amount columns
 * and picks which leg of a roll ticket the control shows. Currency trades get the pair currency
 * over the stake column and an order-value heading. Other products get units and quantity-amount
 * headings. Both amount headings end with the account currency symbol in brackets.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.RollProductType;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

public class OrderTicketRollTradeStakeControlCFD extends AbstractOrderTicketRollTradeStakeControl
{

    public OrderTicketRollTradeStakeControlCFD(Context context, AttributeSet attrs, RollDataViewType rollDataViewType)
    {
        super(context, attrs, rollDataViewType);
    }

    @Override
    protected void setStakeAmountHeadings(IOrderTicketModel model)
    {
        // The headings are taken from the ticket returned by getNewTicket(), not from the model
        // argument.
        IOrderTicketModel curTicket = getNewTicket();

        if (curTicket.getProductProvider().isCurrencyTrade())
        {
            StandardProductProvider productProvider = curTicket.getProductProvider();
            ViewHelper.setTextValue(stakeHeadingLabel, productProvider.pairCurrency());
            ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.ORDER_VALUE + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        }
        else
        {
            ViewHelper.setTextValue(stakeHeadingLabel, StringLiterals.instance.TICKET_QUANTITY_UNITS.toString());
            ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.TICKET_QUANTITY_AMOUNT + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        }
    }

    @Override
    protected IOrderTicketModel getControlTicket(IOrderTicketModel ticket)
    {
        // A CURRENT view maps to the CURRENT roll product type; every other view type falls
        // through to NEXT.
        return ticket.getTicketModelForRollProductType(rollType.equals(RollDataViewType.CURRENT) ? RollProductType.CURRENT : RollProductType.NEXT);
    }

}
