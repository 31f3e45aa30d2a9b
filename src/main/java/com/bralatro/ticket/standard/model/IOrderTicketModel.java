/*
 * Defines the read and write surface of a standard order ticket. It covers parent values such as
 * state, quantity, prices, leverage and expiry; child orders, meaning three kinds of stop loss and
 * a take profit; boundary settings; client state parameters; and the placed-order result.
 * ViewLogicHelper works only through this interface: it reads validity, quantity and parent state
 * to decide the confirm button, and uses the has, get, remove and add stop-loss methods to change
 * the stop-loss kind. The close and cancel models throw from the generic stop-loss methods and
 * leave boundaries inert.
 */
package com.bralatro.ticket.standard.model;

import com.bralatro.ticket.common.model.IChildOrderOrderTicketModel;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.knockouts.model.IKnockOutsLevel;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.CommissionType;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.enums.RollProductType;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IOrderTicketModel extends IChildOrderOrderTicketModel {

    /**
     * Lookups that return the ticket model for another product key or roll product type, plus the
     * product this ticket trades.
     */
    Map<String, IAdvancedOrderTicketModel> getProductKeyTicketMap();
    IOrderTicketModel getTicketModelForProductKey(String productKey);
    StandardProductProvider getProductProvider();
    IOrderTicketModel getTicketModelForRollProductType(RollProductType rollProductType);

    /**
     * @return Revaluation rate info.
     */
    RevalRate getRevalRate();

    BigDecimal getTicketPrice();
    BigDecimal getKOTicketPrice();

    void setTicketPrice(final BigDecimal mTicketPrice);

    BigDecimal getProfitLoss();
    BigDecimal getRevaluatedAmount();
    void setRevaluatedAmount(final BigDecimal pRevaluatedAmount);

    /**
     * Parent state drives visitor choice in the implementations, and shouldEnableConfirm treats
     * MARKET specially for NEW and CLOSE tickets.
     */
    ParentOrderState getParentOrderState();
    void setParentOrderState(final ParentOrderState pParentOrderState);

    LeverageBase getLeverageBase();
    void setLeverageBase(final LeverageBase leverageBase);

    BigDecimal getLeverage();
    void setLeverage(final BigDecimal leverage);

    TriggeringSide getTriggeringSide();
    void setTriggeringSide(final TriggeringSide pTriggeringSide);

    ForwardExpiryType getForwardExpiryType();
    void setForwardExpiryType(final ForwardExpiryType pForwardExpiryType);

    void setKnockOutsLevelDelta(final int mKnockOutsLevelDelta);
    Integer getKnockOutsLevelDelta();

    void   setKnockOutsStrikeListCurvePriority(final LeverageBase leverageBase);
    LeverageBase getKnockOutsStrikeListCurvePriority();

    List<IKnockOutsLevel> getKnockOutsLevels();

    Date getExpiryDate();

    void setExpiryDate(final Date expiryDate);

    List<ChildOrderType> getValidChildOrderTypes();

    List<ChildOrderType> getChildOrderTypes();

    QuantityDesignator getDesignator();

    /**
     * For any order type other than CLOSE, shouldEnableConfirm needs a non-null quantity as well
     * as isValid.
     */
    BigDecimal getQuantity();

    QuantityBase getQuantityBase();

    BigDecimal getAmount();

    BigDecimal getStrikePrice();

    List<ParentOrderState> getValidParentOrderStates();

    void setStrikePrice(final BigDecimal pVal);

    void setQuantity(final BigDecimal pQuantity);

    boolean isTriggeringSideVisible();

    void incrementRevaluatedAmount();

    void decrementRevaluatedAmount();

    /**
     * Boundary settings; the close and cancel models report NONE, false and null here and ignore
     * the setters.
     */
    void addBoundary();
    void removeBoundary();
    BoundaryBase getBoundaryBase();
    boolean isBoundaryEnabled();
    BigDecimal getBoundaryPoints();
    BigDecimal getBoundaryPrice();

    void setBoundaryBase(BoundaryBase pBase);
    void setBoundaryPoints(BigDecimal points);
    void setBoundaryPrice(BigDecimal price);

    boolean isGSLOAllowed();
    boolean isTakeProfitModified();
    boolean isTakeProfitAdded();

    boolean isStopLossModified();
    boolean isStopLossTypeModified();

    /**
     * The generic stop loss is the one changeStopLossTypeKeepingValues reads before removing it,
     * to carry over its triggering side and whichever of price, points or revaluated amount its
     * base names.
     */
    IChildOrderModel getStopLoss();
    IChildOrderModel getStandardStopLoss();
    IChildOrderModel getTrailingStopLoss();
    IChildOrderModel getGuaranteedStopLoss();
    IChildOrderModel getTakeProfit();
    ChildOrderType getStopLossType();

    boolean hasStopLoss();
    boolean hasStandardStopLoss();
    boolean hasTrailingStopLoss();
    boolean hasGuaranteedStopLoss();
    boolean hasTakeProfit();

    /**
     * changeStopLossTypeKeepingValues maps standard, trailing and guaranteed stop-loss types to
     * addStandardStopLoss, addTrailingStopLoss and addGuaranteedStopLoss; any other type throws
     * UnsupportedOperationException.
     */
    void addStopLoss();
    void addStandardStopLoss();
    void addTrailingStopLoss();
    void addGuaranteedStopLoss();
    void addTakeProfit();

    void removeStopLoss();
    void removeStandardStopLoss();
    void removeTrailingStopLoss();
    void removeGuaranteedStopLoss();
    void removeTakeProfit();

    Set<ClientStateParameter> getClientStateParameters();
    String getClientStateParameterString();

    ChildOrderBaseID getStopLossFixPoint();
    ChildOrderBaseID getTakeProfitFixPoint();
	ChildOrderBaseID getTrailingStopLossFixPoint();
    
    /**
     * Result of placing the order, stored and read back through this pair.
     */
    OrderTicketResultModel getOrderTicketResult();
    void setOrderTicketResult(OrderTicketResultModel pOrderPlacedResultModel);
	
    boolean getIsRollable();

	List<ChildOrderType> getMandatoryChildOrderTypes();

	void regenerateAndEnableKnockOutsStrikeList();
	
	CommissionType getCommissionType();

	/**
	 * @return commision
	 */
	@Deprecated
	BigDecimal getCommission();


}
