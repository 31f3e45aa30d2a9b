/*
 * Validates a GSLO child order's price against the ticket in one of two ways. A stale price or
 * suspended trading sends it to the closed-market GSLO validator. Otherwise, if both the opposite
 * market price and the ticket price are known, it picks a trade price and sends it to the
 * stop-loss price validator. That validator receives the GSLO minimum distance as the required
 * gap. The UnitDesignatedCalculatorRepository supplies both validators.
 */
package com.bralatro.ticket.standard.visitors.childorders.gslo.units;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.ChildOrderBaseOrderTicketModel;
import com.bralatro.ticket.standard.factories.UnitDesignatedCalculatorRepository;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;

import java.math.BigDecimal;

public final class UnitDesignatedGSLOValidator
{
    /**
     * Only the static validate is used, so no instance is ever built.
     */
    private UnitDesignatedGSLOValidator()
    {

    }

    public static void validate( ChildOrderBaseOrderTicketModel orderTicketModel, ChildOrderModel childOrderModel, UnitDesignatedCalculatorRepository repository )
    {
        // A stale price or suspended trading takes priority over everything else. The
        // closed-market check gets null in the slot where the live branch passes the trade price.
        if( orderTicketModel.isPriceStale() ||
            orderTicketModel.isTradingSuspended() )
        {
            repository
                .getClosedMarketGuaranteedStopLossValidator()
                .validate( childOrderModel, orderTicketModel.getDirection().equals( Direction.BUY ), null, childOrderModel.getPrice(), orderTicketModel.getPriceNumberOfDecimals() );
        }
        else if( orderTicketModel.getOppositeMarketPrice() != null &&
                 orderTicketModel.getTicketPrice() != null )
        {
            final BigDecimal tradePrice;

            // A MARKET parent measures from the level-1 opposite market price; any other parent
            // state uses the ticket's own price.
            if( orderTicketModel.getParentOrderState().equals( ParentOrderState.MARKET ) )
            {
                tradePrice = orderTicketModel.getOppositeMarketPriceLevel1();
            }
            else
            {
                tradePrice = orderTicketModel.getTicketPrice();
            }

            // The Direction.BUY comparison becomes the boolean side flag that both validators
            // receive.
            repository
                .getStopLossPriceValidator()
                .validate( childOrderModel,
                           orderTicketModel.getDirection().equals( Direction.BUY ),
                           tradePrice,
                           childOrderModel.getPrice(),
                           orderTicketModel.getPrice().getGSLOMinDistance(),
                           null,
                           orderTicketModel.getPriceNumberOfDecimals() );
        }
    }
}
