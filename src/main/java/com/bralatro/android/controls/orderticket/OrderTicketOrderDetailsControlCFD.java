/*
 * Order details section for CFD tickets. It sets applyCommaHack on limitInputField,
 * seBoundaryInput and seInputField. Its headings show the pair currency for currency trades and
 * units otherwise, and in both cases the amount heading carries the account currency symbol.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class OrderTicketOrderDetailsControlCFD extends AbstractOrderTicketOrderDetailsControl
{
    public OrderTicketOrderDetailsControlCFD(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        applyCommaHack(limitInputField);
        applyCommaHack(seBoundaryInput);
        applyCommaHack(seInputField);
    }

    @Override
    protected void setStakeAmountHeadings(IOrderTicketModel ticket)
    {
        // For currency trades the stake heading is the pair currency and the amount heading is the
        // order value label; for other products they are the quantity units and quantity amount
        // labels. Each amount heading ends in " (" plus the currency symbol plus ")".
        if (ticket.getProductProvider().isCurrencyTrade())
        {
            ViewHelper.setTextValue(stakeHeadingLabel, ticket.getProductProvider().pairCurrency());
            ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.ORDER_VALUE
                    + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        }
        else
        {
            ViewHelper.setTextValue(stakeHeadingLabel, StringLiterals.instance.TICKET_QUANTITY_UNITS.toString());
            ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.TICKET_QUANTITY_AMOUNT
                    + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        }
    }
}
