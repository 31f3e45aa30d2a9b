/*
 * Level 2 section for one leg of a roll ticket. After the base setup it locks the ticket
 * direction, mapping BUY to BUY and any other direction to SELL.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class OrderTicketLevel2RollControl extends OrderTicketLevel2Control {

    public OrderTicketLevel2RollControl(final Context context, final AttributeSet attrs, AbstractOrderTicketRollTradeStakeControl.RollDataViewType type) {
        super(context, attrs, type);
    }

    protected void initNewControl(IOrderTicketModel model) {
        super.initNewControl(model);
        setAndLockDirection(getNewTicket().getDirection().equals(Direction.BUY) ? Direction.BUY : Direction.SELL);
    }

    public void level2RollToVisibilityChanged(final int visibilityMode) {
        // Only a NEXT-leg section reacts here; CURRENT and null roll types follow
        // level2VisibilityChanged instead. A NEXT section is reloaded after it is made visible.
        if (rollType == AbstractOrderTicketRollTradeStakeControl.RollDataViewType.NEXT) {
            setVisibility(visibilityMode);
            if (visibilityMode == View.VISIBLE) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
