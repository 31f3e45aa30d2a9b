/*
 * Models a roll ticket: a parent order of type ROLL in MARKET state whose direction comes from the
 * first child order, reversed when the CURRENT product is rolled. The constructor sets the state,
 * the orders and the roll type, then attaches order and price visitors chosen by designator, state
 * and order type, and only then dispatches an initialised event. Quantity changes take two steps:
 * setQuantity only dispatches a request, and updateQuantity stores the value and requests price
 * levels for both directions. Boundary, stop-loss and fix-point accessors throw
 * UnsupportedOperationException, while the take-profit flags and the conditional-order check
 * return false.
 */
package com.bralatro.ticket.standard.model.rollorders;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.standard.factories.OrderTicketVisitorFactory;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.enums.RollProductType;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.List;

public class RollOrderTicketModel extends OrderTicketModel implements IAdvancedOrderTicketModel {

	/**
	 * Decides whether the direction is reversed in the constructor and whether the ticket and
	 * market prices come from the mid price.
	 */
	private RollProductType rollProductType;
	/**
	 * Replaced on every updateVisitors call; the previous instance gets leave() before the new one
	 * visits.
	 */
	private IVisitor<OrderTicketModel> orderVisitor;
	private IVisitor<OrderTicketModel> priceVisitor;

	public RollOrderTicketModel(QuantityDesignator designator, List<StandardOrderProvider> childOrders, 
			List<StandardOrderProvider> positions, StandardProductProvider product, SettingsProvider settingsProvider,
			RollProductType rollProductType) {

		// The direction starts as UNKNOWN and stays that way when childOrders is empty;
		// childOrders must not be null, because isEmpty is called on it.
		super(designator, Direction.UNKNOWN, OrderType.ROLL, positions, product, settingsProvider);

		// Set before updateVisitors, because the visitor factory lookups use parentOrderState.
		this.parentOrderState = ParentOrderState.MARKET;
		this.orders = childOrders;
		this.rollProductType = rollProductType;

		if(!childOrders.isEmpty()) {
			// Only the first child order's direction counts; any later children are not consulted.
			this.direction = childOrders.iterator().next().getDirection();

			//If the product type is CURRENT, we want to do the opposite direction
			if(rollProductType.equals(RollProductType.CURRENT)) {
				// Any direction other than BUY becomes BUY. For example, a first child that is BUY
				// becomes SELL, and a first child that is SELL or UNKNOWN becomes BUY.
				this.direction = this.direction.equals(Direction.BUY) ? Direction.SELL : Direction.BUY;		
			}
		}

		// Runs after direction, orders and state are set, so the visitors see the final values.
		updateVisitors(true);

		// Dispatched last, once the direction and the visitors are in place.
		dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_ORDER_INITIALISED, null));
	}

	@Override
	public void updateVisitors(boolean notifyTicketType) {
		super.updateVisitors(notifyTicketType);

		if(orderVisitor != null) {
			orderVisitor.leave();
		}
		
		orderVisitor = OrderTicketVisitorFactory.getInstance().getOrderVisitor(getDesignator(), parentOrderState, getOrderType());
		orderVisitor.visit(this);


		if(priceVisitor != null) {
			priceVisitor.leave();
		}
		
		priceVisitor = OrderTicketVisitorFactory.getInstance().getPriceVisitor(getDesignator(), parentOrderState, getOrderType());
		priceVisitor.visit(this);
	}

    @Override
	public void updateQuantity(BigDecimal quantity) {
        // Stored before any event goes out, so handlers that read the quantity get the new value.
        super.quantity = quantity;
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED, quantity));
        
        //Request price level updates for both the current and the opposite direction
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_PRICE_LEVEL_CHANGE_REQUEST, null, 
                                            calculateCurrentPriceLevel(getDirectionMultiplier())));
        // Uses the negated multiplier; if getDirectionMultiplier returns 1, this request uses -1,
        // so price levels are requested for both sides of the roll.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST, null, 
                                            calculateCurrentPriceLevel(getDirectionMultiplier().multiply(new BigDecimal(-1)))));
    }
	
	@Override
	public void updateBoundaryPoints(BigDecimal boundaryPoints) {
		// Like every boundary accessor in this class, this throws; callers must check the order
		// type before they touch boundaries.
		throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");		
	}
	
	@Override
	public void updateBoundaryPrice(BigDecimal boundaryPrice) {
		throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");		
	}
	
	@Override
	public void updateBoundaryBase(BoundaryBase boundaryBase) {
		throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");		
	}
    
    /**
     * For NEXT the price comes from getPrice().getMidPrice(); otherwise it is the inherited
     * ticketPrice, which setTicketPrice here never changes.
     */
    @Override
    public BigDecimal getTicketPrice() {
        
        /* If the user is rolling to the next product, the mid price is used.
         */
        if (rollProductType == RollProductType.NEXT) {
            return getPrice().getMidPrice();
        }
        
        return ticketPrice;
    }
    
    /**
     * Only NEXT overrides the base market price, and it uses the same mid price that
     * getTicketPrice returns.
     */
    @Override
    public BigDecimal getMarketPrice() {
        
        /* If the user is rolling to the next product, the mid price is used.
         */
        if (rollProductType == RollProductType.NEXT) {
            return getPrice().getMidPrice();
        }
        
        return super.getMarketPrice();
    }

	@Override
	public void setQuantity(BigDecimal quantity) {
		// Nothing is stored here; the quantity changes only when a handler answers the request by
		// calling updateQuantity.
		dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST, quantity));
	}
	
    @Override
    public void updateAmount(BigDecimal quantity) {
        // The base update runs before the event, so listeners see the updated amount.
        super.updateAmount(quantity);
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED, quantity));
    }
	
	@Override
	public void setTicketPrice(BigDecimal ticketPrice) {
		//Method intentionally left blank
	}

	@Override
	public void addStopLoss() {
		// Stop-loss operations throw, which matches isConditionalOrder returning false.
		throw new UnsupportedOperationException("you can't add stop losses on a roll ticket");
	}

	@Override
	public void removeStopLoss() {
		throw new UnsupportedOperationException("you can't remove stop losses on a roll ticket");
	}
    
    @Override
    public IChildOrderModel getStopLoss() {
        throw new UnsupportedOperationException("Shouldn't be a need to get stop loss on a roll ticket");
    }

	@Override
	public boolean hasTakeProfit() {
		// Throws, unlike isTakeProfitAdded and isTakeProfitModified, which return false; callers
		// on a roll ticket should use those instead.
		throw new UnsupportedOperationException("you can't check take profit on the parent roll ticket");
	}
	
	@Override
	public BoundaryBase getBoundaryBase() {
		throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");		
	}
	
	@Override
	public void setBoundaryBase(BoundaryBase boundaryBase) {
		throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");		
	}
	
	@Override
	public BigDecimal getBoundaryPoints() {
		throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");		
	}
	
	@Override
	public void setBoundaryPoints(BigDecimal boundaryPoints) {
		throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");		
	}
	
	@Override
	public BigDecimal getBoundaryPrice() {
		throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");		
	}
	
	@Override
	public void setBoundaryPrice(BigDecimal boundaryPrice) {
		throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");		
	}
	
	@Override
	public ChildOrderBaseID getStopLossFixPoint() {
	    // All three fix-point getters throw on a roll ticket.
	    throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");     
    }
	
	@Override
	public ChildOrderBaseID getTrailingStopLossFixPoint() {
	    throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");     
    }
	
	@Override
	public ChildOrderBaseID getTakeProfitFixPoint() {
	    throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");     
    }

	@Override
	public boolean isBoundaryEnabled() {
		throw new UnsupportedOperationException("Shouldn't be a need to call this on a roll ticket");		
	}

    @Override
    protected int getUnderlyingBuyPriceLevel() {
        // Both underlying price levels are fixed at 0 for roll tickets.
        return 0;
    }

    @Override
    protected int getUnderlyingSellPriceLevel() {
        return 0;
    }

	@Override
	public boolean isTakeProfitAdded() {
		return false;
	}

	@Override
	public boolean isTakeProfitModified() {
		return false;
	}
    
    //Roll tickets can't contain any conditional child orders (e.g. Stop Loss, Limits) and
    //therefore this assumption can be made
    @Override
    public boolean isConditionalOrder() {
        return false;
    }

	@Override
	public void setRevaluatedAmount(BigDecimal revaluatedAmount) {
	}

}
