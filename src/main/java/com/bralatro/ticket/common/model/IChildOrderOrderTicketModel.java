/*
 * Declares the ticket model for attaching child orders, such as a take profit or a standard,
 * guaranteed or trailing stop loss, to an order. It extends the price-depth ticket model, fixed to
 * StandardOrderProvider. Each child order kind has its own add, has, remove and get methods. Three
 * lists give the child order types in play, the valid ones and the mandatory ones.
 */
package com.bralatro.ticket.common.model;

import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.util.List;

public interface IChildOrderOrderTicketModel extends IPriceDepthOrderTicketModel<StandardOrderProvider> {

    List<ChildOrderType> getChildOrderTypes();

    List<ChildOrderType> getValidChildOrderTypes();

    List<ChildOrderType> getMandatoryChildOrderTypes();

    void addTakeProfit();
    boolean hasTakeProfit();

    void addStandardStopLoss();
    boolean hasStandardStopLoss();

    void addGuaranteedStopLoss();
    boolean hasGuaranteedStopLoss();

    void addTrailingStopLoss();
    boolean hasTrailingStopLoss();

    void addStopLoss();
    boolean hasStopLoss();

    void removeTakeProfit();
    void removeStandardStopLoss();
    void removeGuaranteedStopLoss();
    void removeTrailingStopLoss();
    void removeStopLoss();

    boolean isGSLOAllowed();

    IChildOrderModel getTakeProfit();

    IChildOrderModel getGuaranteedStopLoss();
    IChildOrderModel getStandardStopLoss();
    IChildOrderModel getTrailingStopLoss();
    IChildOrderModel getStopLoss();

    /**
     * Declared apart from the two checks below, so a change of stop loss type and a change of the
     * stop loss itself are queried separately.
     */
    ChildOrderType getStopLossType();

    boolean isStopLossModified();
    boolean isStopLossTypeModified();
}
