/*
 * Supplies the spread-bet variant of a roll-trade stake control, with fixed headings and the same
 * current-or-next leg selection as the CFD variant.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.RollProductType;

public class OrderTicketRollTradeStakeControlSB extends AbstractOrderTicketRollTradeStakeControl
{

    public OrderTicketRollTradeStakeControlSB(Context context, AttributeSet attrs, RollDataViewType rollDataViewType)
    {
        super(context, attrs, rollDataViewType);
    }

    @Override
    protected void setStakeAmountHeadings(IOrderTicketModel model)
    {
        // The heading is the account currency symbol, a slash, then the spread-bet point
        // abbreviation, whatever the product.
        ViewHelper.setTextValue(stakeHeadingLabel, StringLiterals.instance.getAccountCurrencySymbol() + "/" + StringLiterals.instance.SPREADBET_PT_ABBREVIATION);
        ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.ORDER_VALUE + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
    }

    @Override
    protected IOrderTicketModel getControlTicket(IOrderTicketModel ticket)
    {
        // Any view type other than CURRENT selects the NEXT leg of the roll ticket.
        return ticket.getTicketModelForRollProductType(rollType.equals(RollDataViewType.CURRENT) ? RollProductType.CURRENT : RollProductType.NEXT);
    }

}
