/*
 * Validates a guaranteed stop loss child price for the APP Designated GSLO visitors. With a stale
 * price or suspended trading, it uses the closed market guaranteed stop validator with no
 * reference price. Otherwise it checks the child price against a reference price and the GSLO
 * minimum distance.
 */
package com.bralatro.ticket.standard.visitors.childorders.gslo.app;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.ChildOrderBaseOrderTicketModel;
import com.bralatro.ticket.standard.factories.APPDesignatedCalculatorRepository;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;

import java.math.BigDecimal;

/**
 * GSLO validation logic shared by the APP Designated GSLO visitors
 */
public final class APPDesignatedGSLOValidator {

    private APPDesignatedGSLOValidator() {}

    public static void validate(ChildOrderBaseOrderTicketModel orderTicketModel, ChildOrderModel childOrderModel,
                                APPDesignatedCalculatorRepository calculatorRepository) {
        // Either flag alone selects this path, and then the opposite market and ticket prices are
        // not consulted.
        if(orderTicketModel.isPriceStale() || orderTicketModel.isTradingSuspended()) {
            calculatorRepository.getClosedMarketGuaranteedStopLossValidator().validate(
                    childOrderModel,
                    orderTicketModel.getDirection().equals(Direction.BUY),
                    null,
                    childOrderModel.getPrice(),
                    orderTicketModel.getPriceNumberOfDecimals());
        } else {
            // If either price is missing, neither validator runs.
            if (orderTicketModel.getOppositeMarketPrice() != null && orderTicketModel.getTicketPrice() != null) {
                // MARKET parents measure from the level one opposite market price, and other
                // parents from the ticket price. Only the null check above uses
                // getOppositeMarketPrice.
                BigDecimal referencePrice = orderTicketModel.getParentOrderState().equals(ParentOrderState.MARKET)
                        ? orderTicketModel.getOppositeMarketPriceLevel1()
                        : orderTicketModel.getTicketPrice();

                calculatorRepository.getStopLossPriceValidator().validate(
                        childOrderModel,
                        orderTicketModel.getDirection().equals(Direction.BUY),
                        referencePrice,
                        childOrderModel.getPrice(),
                        orderTicketModel.getPrice().getGSLOMinDistance(),
                        null,
                        orderTicketModel.getPriceNumberOfDecimals());
            }
        }
    }
}
