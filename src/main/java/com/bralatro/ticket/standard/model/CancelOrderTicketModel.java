/*
 * Models a ticket that acts on a list of existing orders. It is built as a CLOSE-type parent, and
 * boundaries, stop losses and take profits are turned off. The constructor copies state and
 * direction from the given orders, sums their quantities, attaches a price visitor chosen from
 * designator, state and order type, and then announces PARENT_ORDER_INITIALISED. Later quantity
 * and amount updates each dispatch their own change event so listeners stay in step.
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
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.List;

public class CancelOrderTicketModel extends OrderTicketModel implements IAdvancedOrderTicketModel {

	/**
	 * Current price visitor; updateVisitors has it leave before replacing it, so only one stays
	 * attached to this model.
	 */
	private IVisitor<OrderTicketModel> priceVisitor;

	public CancelOrderTicketModel (QuantityDesignator designator, List<StandardOrderProvider> orders, List<StandardOrderProvider> parentOrders, final StandardProductProvider productProvider, final SettingsProvider settingsProvider) {
		super(designator, com.bralatro.common.model.Direction.UNKNOWN, OrderType.CLOSE, parentOrders, productProvider, settingsProvider);
		
		// The parent state is taken from the first order and must be set before updateVisitors,
		// because the factory picks the price visitor by that state.
		this.parentOrderState = orders.get(0).getOrderState();
		this.orders = orders;
		
		if (!orders.isEmpty()) {
			// Direction is the first order's own direction, not its opposite.
			this.direction = orders.iterator().next().getDirection();
		}
		
		// Quantity is the plain sum of all order quantities with no cap against the product
		// maximum, e.g. orders of 2 and 3 give 5.
		BigDecimal orderQuantity = BigDecimal.ZERO;
		for (StandardOrderProvider stOP : orders) {
			orderQuantity = orderQuantity.add(stOP.getQuantity());
		}
		quantity = orderQuantity;
		
		updateVisitors(true);

		dispatchOrderEvent(new OrderEvent<BigDecimal>(ModelValueType.PARENT_ORDER_INITIALISED, null));

	}
	
	@Override
	public void updateVisitors(boolean firstTime) {
		super.updateVisitors(firstTime);

		if (this.priceVisitor != null) 
			this.priceVisitor.leave();
		
		// The factory picks by designator, parent state and order type, so changing the state and
		// then calling updateVisitors swaps in a matching visitor.
		this.priceVisitor = OrderTicketVisitorFactory.getInstance().getPriceVisitor(this.getDesignator(), this.parentOrderState, this.getOrderType());
		this.priceVisitor.visit(this);
	}
	
	@Override
	public void updateQuantity(final BigDecimal quantity) {
		// Stores the value as given, with no range check, then dispatches the change event
		// carrying that same value.
		this.quantity = quantity;
		this.dispatchOrderEvent(new OrderEvent<BigDecimal>(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED, quantity));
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
	
	@Override
	public void addStopLoss() {
		// Every stop-loss call throws here, so changeStopLossTypeKeepingValues would fail at
		// getStopLoss on this ticket once hasStopLoss is true.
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

	/**
	 * The boundary, revaluation and ticket-price setters do nothing, so the boundary getters above
	 * keep answering NONE, false and null.
	 */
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
	protected int getUnderlyingBuyPriceLevel() {
		return 0;
	}

	@Override
	protected int getUnderlyingSellPriceLevel() {
		return 0;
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
