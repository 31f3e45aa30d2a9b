/*
 * Contract for a knock-out order ticket model. It extends the child-order ticket contract with an
 * amount that can be set or stepped up and down, a stored order ticket result and a list of
 * knock-out levels. It also redeclares the inherited quantity, price, take-profit and stop-loss
 * members.
 */
package com.bralatro.ticket.knockouts.model;

import com.bralatro.ticket.common.model.IChildOrderOrderTicketModel;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;

import java.math.BigDecimal;
import java.util.List;

public interface IKnockOutsOrderTicketModel extends IChildOrderOrderTicketModel
{
    @Override
    BigDecimal getMarketPrice();

    /**
     * The amount is edited separately from quantity, through setAmount and the increment and
     * decrement methods.
     */
    BigDecimal getAmount();

    void setAmount(BigDecimal value);

    @Override
    void decrementQuantity();

    @Override
    void incrementQuantity();

    void decrementAmount();

    void incrementAmount();

    @Override
    BigDecimal getAskPrice();

    /**
     * The result set here is what getOrderTicketResult hands back.
     */
    void setOrderTicketResult(final OrderTicketResultModel orderTicketResult);

    OrderTicketResultModel getOrderTicketResult();

    /**
     * Quantity chosen in the order ticket page of the application (depending if the user has selected)
     */
    @Override
    BigDecimal getQuantity();

    @Override
    void setQuantity(BigDecimal value);

    @Override
    QuantityBase getQuantityBase();

    /**
     * Levels offered on the ticket, each exposing its strike, leverage and prices through
     * IKnockOutsLevel.
     */
    List<IKnockOutsLevel> getKnockOutsLevels();

    @Override
    BigDecimal getBidPrice();

    @Override
    boolean hasTakeProfit();

    @Override
    void addTakeProfit();

    @Override
    void removeTakeProfit();

    @Override
    IChildOrderModel getTakeProfit();

    @Override
    boolean hasStandardStopLoss();

    @Override
    void addStandardStopLoss();

    @Override
    void removeStandardStopLoss();

    @Override
    IChildOrderModel getStandardStopLoss();

    @Override
    boolean hasTrailingStopLoss();

    @Override
    void addTrailingStopLoss();

    @Override
    void removeTrailingStopLoss();

    @Override
    IChildOrderModel getTrailingStopLoss();
}
