/*
 * Validates a modified guaranteed stop price on a unit designated ticket, choosing one of two
 * paths from the market state. If the price is stale or trading is suspended, a closed market
 * validator checks the new price against the stop loss of the parent's first order. Otherwise,
 * with both opposite market and ticket prices present, a stop loss price validator checks it. It
 * uses a reference price, the minimum distance and an existing stop loss gated by
 * useOverridePrice. When neither holds, nothing is validated.
 */
package com.bralatro.ticket.standard.visitors.childorders.gslo.modify.units;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.ChildOrderBaseOrderTicketModel;
import com.bralatro.ticket.standard.factories.UnitDesignatedCalculatorRepository;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;
import java.util.List;

public final class UnitDesignatedModifyGSLOValidator {
    /**
     * Static utility; the constructor is private so no instances are made.
     */
    private UnitDesignatedModifyGSLOValidator() {

    }

    public static void validate(final ChildOrderBaseOrderTicketModel orderTicketModel,
                                  final ChildOrderModel model,
                                  final UnitDesignatedCalculatorRepository calculatorRepository) {
        if (orderTicketModel.isPriceStale() || orderTicketModel.isTradingSuspended()) {
            final List<StandardOrderProvider> orders = model.getParent().getOrders();
            // An empty order list gives a null previous stop loss rather than an index error.
            final BigDecimal previousStopLoss = !orders.isEmpty() ? orders.get(0).getStopLoss() : null;
            calculatorRepository.getClosedMarketGuaranteedStopLossValidator().validate(
                    model,
                    orderTicketModel.getDirection().equals(Direction.BUY),
                    previousStopLoss,
                    model.getPrice(),
                    orderTicketModel.getPriceNumberOfDecimals()
            );
        } else if (orderTicketModel.getOppositeMarketPrice() != null && orderTicketModel.getTicketPrice() != null) {
            // A market parent is measured from the level one opposite price, and a pending parent
            // from its ticket price.
            final BigDecimal actualCurrentMarket = orderTicketModel.getParentOrderState()
                    .equals(ParentOrderState.MARKET) ?
                    orderTicketModel.getOppositeMarketPriceLevel1() :
                    orderTicketModel.getTicketPrice();
            final List<StandardOrderProvider> orders = orderTicketModel.getOrders();
            // The first order's existing stop loss is carried only if present and the stop loss
            // type is unmodified; otherwise it is null.
            final BigDecimal premium = !orders.isEmpty()
                    && orders.get(0).getStopLoss() != null
                    && !orderTicketModel.isStopLossTypeModified()
                    ? orders.get(0).getStopLoss()
                    : null;
            // The existing stop loss is passed only when useOverridePrice allows it, so a repriced
            // pending order is checked afresh.
            calculatorRepository.getStopLossPriceValidator().validate(
                    model,
                    orderTicketModel.getDirection().equals(Direction.BUY),
                    actualCurrentMarket,
                    model.getPrice(),
                    orderTicketModel.getPrice().getGSLOMinDistance(),
                    useOverridePrice(orderTicketModel) ? premium : null,
                    orderTicketModel.getPriceNumberOfDecimals()
            );
        }
    }

    // The existing stop loss is only reused while the parent order price is unchanged
    private static boolean useOverridePrice(final ChildOrderBaseOrderTicketModel orderTicketModel) {
        if (orderTicketModel.getParentOrderState().equals(ParentOrderState.MARKET)) {
            return true;
        } else {
            final BigDecimal ticketModelPrice = orderTicketModel.getTicketPrice();

            final List<StandardOrderProvider> orders = orderTicketModel.getOrders();
            final BigDecimal orderPrice = !orders.isEmpty() ? orders.get(0).getPrice() : null;

            // compareTo ignores scale, so 1.5 against 1.50 counts as unchanged. No orders gives a
            // null orderPrice and true. ticketModelPrice is non-null, guarded by validate.
            return orderPrice == null || orderPrice.compareTo(ticketModelPrice) == 0;
        }
    }
}
