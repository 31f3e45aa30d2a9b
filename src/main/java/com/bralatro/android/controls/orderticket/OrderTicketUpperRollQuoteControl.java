/*
 * Quote row for one leg of a roll trade, fixed at construction by rollType. getControlTicket maps
 * CURRENT to the current-product ticket model and any other roll type to the next one. After base
 * initialisation the row sets and locks its direction to that of the ticket from getNewTicket().
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.RollProductType;

public class OrderTicketUpperRollQuoteControl extends OrderTicketQuoteControl {

    private  AbstractOrderTicketRollTradeStakeControl.RollDataViewType rollType;


    public OrderTicketUpperRollQuoteControl(Context context, AttributeSet aSet, AbstractOrderTicketRollTradeStakeControl.RollDataViewType rollType) {
        super(context, aSet);
        this.rollType = rollType;
    }

    @Override
    protected void initNewControl(IOrderTicketModel ticketModel) {
        super.initNewControl(ticketModel);
        setAndLockDirection(getNewTicket().getDirection());

    }

    @Override
    protected void directionUpdated() {
        super.directionUpdated();
    }

    @Override
    protected IOrderTicketModel getControlTicket(IOrderTicketModel ticket) {

        return ticket.getTicketModelForRollProductType((rollType.equals(AbstractOrderTicketRollTradeStakeControl.RollDataViewType.CURRENT)? RollProductType.CURRENT:RollProductType.NEXT));
    }
}
