/*
 * Level 2 row for one leg of a roll ticket. It changes which ladder levels are highlighted and
 * which direction drives the colours. For the NEXT leg, both current buy and sell levels are
 * reported as 0, so only the row with ladder level 0 is marked; other legs use the ticket's own
 * levels. For the CURRENT leg the highlight direction is the reverse of the ticket's direction,
 * while other legs map BUY to BUY and anything else to SELL.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.trading.api3.protos.DirectionProto;

public class OrderTicketLevel2RollRowControl extends OrderTicketLevel2RowControl {

    private AbstractOrderTicketRollTradeStakeControl.RollDataViewType rollType;

    public OrderTicketLevel2RollRowControl(Context context, AttributeSet attrs, AbstractOrderTicketRollTradeStakeControl.RollDataViewType rollType, IOrderTicketModel model) {
        super(context, attrs, model);

        this.rollType = rollType;
    }

    @Override
    protected int currentBuyLevel() {

        if(rollType == AbstractOrderTicketRollTradeStakeControl.RollDataViewType.NEXT) return 0;

        return super.currentBuyLevel();

    }

    @Override
    protected int currentSellLevel() {

        if(rollType == AbstractOrderTicketRollTradeStakeControl.RollDataViewType.NEXT) return 0;

        return super.currentSellLevel();
    }

    @Override
    protected DirectionProto getCurrentTicketDirection(IOrderTicketModel model) {
        if(rollType.equals(AbstractOrderTicketRollTradeStakeControl.RollDataViewType.CURRENT)) {

            // The current leg shows the opposite of the ticket direction
            DirectionProto value = DirectionProto.BUY;

            // A direction other than BUY or SELL matches neither case and keeps the BUY default.
            switch (model.getDirection()) {
                case BUY:
                    value = DirectionProto.SELL;
                    break;
                case SELL:
                    value = DirectionProto.BUY;
                    break;
            }

            return value;
        }

        return model.getDirection().equals(Direction.BUY) ? DirectionProto.BUY : DirectionProto.SELL;
    }
}
