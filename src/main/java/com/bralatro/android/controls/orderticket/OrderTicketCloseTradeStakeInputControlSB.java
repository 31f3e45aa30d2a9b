/*
 * Sets the stake and amount column headings for the spread-bet close-trade ticket. The stake
 * heading pairs the account currency symbol with the spread-bet point abbreviation, and the amount
 * heading shows the order-value label followed by that symbol in brackets.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class OrderTicketCloseTradeStakeInputControlSB extends AbstractOrderTicketCloseTradeStakeInputControl
{
	public OrderTicketCloseTradeStakeInputControlSB(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void setStakeAmountHeadings(IOrderTicketModel newTicket)
	{
		ViewHelper.setTextValue(stakeHeadingLabel, StringLiterals.instance.getAccountCurrencySymbol() + "/" + StringLiterals.instance.SPREADBET_PT_ABBREVIATION);
		ViewHelper.setTextValue(amountHeadingLabel, StringLiterals.instance.ORDER_VALUE + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
	}
}
