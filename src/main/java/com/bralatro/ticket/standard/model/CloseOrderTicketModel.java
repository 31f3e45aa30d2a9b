/*
 * Models a ticket that closes existing positions: a CLOSE-type parent fixed in MARKET state whose
 * direction is opposite to the orders being closed. The constructor sorts a copy of the orders by
 * open time and caps the summed quantity at the product maximum. It then attaches order, price and
 * client-state-parameter visitors and announces PARENT_ORDER_INITIALISED. Each quantity change
 * dispatches a quantity event followed by price-level requests for both sides; stop losses are
 * refused and boundaries are inert.
 */
package com.bralatro.ticket.standard.model;

import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.standard.factories.OrderTicketVisitorFactory;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class CloseOrderTicketModel extends OrderTicketModel implements IAdvancedOrderTicketModel {

	/**
	 * Visitors chosen by designator, parent state and order type; updateVisitors has each one
	 * leave before it is replaced.
	 */
	private IVisitor<OrderTicketModel> priceVisitor;
	private IVisitor<OrderTicketModel> orderVisitor;
	private IVisitor<OrderTicketModel> clientStateParameterVisitor;
	
	public CloseOrderTicketModel(QuantityDesignator designator, List<StandardOrderProvider> orders, List<StandardOrderProvider> parentOrders, final StandardProductProvider productProvider, final SettingsProvider settingsProvider) {
		super(designator, com.bralatro.common.model.Direction.UNKNOWN, OrderType.CLOSE, parentOrders, productProvider, settingsProvider);
		// The state is fixed to MARKET before updateVisitors, because the factory picks every
		// visitor by it; shouldEnableConfirm then also disables confirm when trading is suspended
		// or the price is stale.
		this.parentOrderState = ParentOrderState.MARKET;
		// Sorting a copy leaves the caller's list in its given order; the model holds orders
		// oldest open time first.
		LinkedList<StandardOrderProvider> tempOrders = new LinkedList<StandardOrderProvider>(orders);
		Collections.sort(tempOrders, new Comparator<StandardOrderProvider>() {
			@Override
			public int compare(final StandardOrderProvider standardOrderProvider1, final StandardOrderProvider standardOrderProvider2) {
				// A null entry compares equal to anything instead of raising an exception;
				// non-null entries still need a non-null open time for compareTo.
				if (standardOrderProvider1 == null || standardOrderProvider2 == null) {
					return 0;
				}
				return standardOrderProvider1.getOpenTime().compareTo(standardOrderProvider2.getOpenTime()); 
			}
		});
		this.orders = tempOrders;
		if (!orders.isEmpty()) {
			// Direction comes from the first entry of the caller's unsorted list and is inverted:
			// BUY gives SELL, and any other direction gives BUY. With an empty list the value from
			// the super constructor stays.
			this.direction = orders.iterator().next().getDirection() == com.bralatro.common.model.Direction.BUY ? com.bralatro.common.model.Direction.SELL : com.bralatro.common.model.Direction.BUY;
		}
		BigDecimal orderQuantity = BigDecimal.ZERO;
		for (StandardOrderProvider stOP : orders) {
			orderQuantity = orderQuantity.add(stOP.getQuantity());
		}
		// Quantity is the summed order quantity capped at the product maximum, e.g. orders of 4
		// and 6 with a maximum of 8 give 8, while 2 and 3 give 5.
		if (orderQuantity.compareTo(productProvider.getMaximumQuantity()) < 0) {
			quantity = orderQuantity;
		}
		else {
			quantity = productProvider.getMaximumQuantity();
		}

		updateVisitors(true);

		dispatchOrderEvent(new OrderEvent<BigDecimal>(ModelValueType.PARENT_ORDER_INITIALISED, null));
	}

	@Override
	public void updateVisitors(boolean firstTime) {
		// The visitors are replaced in turn, order, then price, then client-state parameters, each
		// predecessor leaving before its successor visits this model.
		super.updateVisitors(firstTime);

		if (this.orderVisitor != null)
			this.orderVisitor.leave();

		this.orderVisitor = OrderTicketVisitorFactory.getInstance().getOrderVisitor(this.getDesignator(), this.parentOrderState, this.getOrderType());
		this.orderVisitor.visit(this);

		if (this.priceVisitor != null) 
			this.priceVisitor.leave();
		this.priceVisitor = OrderTicketVisitorFactory.getInstance().getPriceVisitor(this.getDesignator(), this.parentOrderState, this.getOrderType());
		this.priceVisitor.visit(this);

		if (this.clientStateParameterVisitor != null)
			this.clientStateParameterVisitor.leave();
		this.clientStateParameterVisitor = OrderTicketVisitorFactory.getInstance().getClientStateParameterVisitor(this.getDesignator(), this.parentOrderState, this.getOrderType());
		this.clientStateParameterVisitor.visit(this);
	}

	@Override
	public void updateQuantity(final BigDecimal quantity) {
		this.quantity = quantity;
		this.dispatchOrderEvent(new OrderEvent<BigDecimal>(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED, quantity));
		// After the quantity event come two price-level requests: one for the current direction
		// multiplier and one for that multiplier times -1, the opposite side.
		this.dispatchOrderEvent(new OrderEvent<Integer>(ModelValueType.PARENT_PRICE_LEVEL_CHANGE_REQUEST, null, this.calculateCurrentPriceLevel(this.getDirectionMultiplier())));
		this.dispatchOrderEvent(new OrderEvent<Integer>(ModelValueType.PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST, null, this.calculateCurrentPriceLevel(this.getDirectionMultiplier().multiply(new BigDecimal(-1)))));
	}

	@Override
	public BigDecimal getTicketPrice() {
		return ticketPrice;
	}

	@Override
	public void updateAmount(final BigDecimal amount) {
		super.updateAmount(amount);
		this.dispatchOrderEvent(new OrderEvent<BigDecimal>(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED, amount));
	}

	/**
	 * Every stop-loss call throws; the boundary methods below answer NONE, false or null, and the
	 * setters do nothing.
	 */
	@Override
	public void addStopLoss() {
		throw new UnsupportedOperationException("you can't add stop losses on a close ticket");
	}

	@Override
	public void removeStopLoss() {
		throw new UnsupportedOperationException("you can't remove stop losses on a close ticket");
	}

	@Override
	public IChildOrderModel getStopLoss() {
		throw new UnsupportedOperationException("Shouldn't be a need to get stop loss on a close ticket");
	}

	@Override
	public BoundaryBase getBoundaryBase() {
		return BoundaryBase.NONE;
	}

	@Override
	public boolean isBoundaryEnabled() {
		return false;
	}

	@Override
	public BigDecimal getBoundaryPoints() {
		return null;
	}

	@Override
	public BigDecimal getBoundaryPrice() {
		return null;
	}

	@Override
	public void setBoundaryBase(final BoundaryBase base) {
	}

	@Override
	public void updateBoundaryBase(final BoundaryBase base) {
	}

	@Override
	public void setBoundaryPoints(final BigDecimal points) {
	}

	@Override
	public void updateBoundaryPoints(final BigDecimal points) {
	}

	@Override
	public void setBoundaryPrice(final BigDecimal price) {
	}

	@Override
	public void updateBoundaryPrice(final BigDecimal price) {
	}

	@Override
	public void setRevaluatedAmount(final BigDecimal value) {
	}

	@Override
	public void setTicketPrice(BigDecimal ticketPrice) {
	}

	@Override
	public boolean isConditionalOrder() {
		return false;
	}

	@Override
	public boolean isTakeProfitModified() {
		return false;
	}

	@Override
	public boolean isTakeProfitAdded() {
		return false;
	}

}
