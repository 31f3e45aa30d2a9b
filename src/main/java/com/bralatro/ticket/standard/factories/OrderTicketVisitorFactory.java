/*
 * Chooses the visitor that processes an OrderTicketModel for each concern of an order ticket: main
 * order logic, leverage, price, boundaries, client state parameters, cost and the knock-outs
 * strike list. Each public method takes some mix of quantity designator, parent order state, order
 * type, leverage base or boundary base. It dispatches through nested switches to private selectors
 * that build a new visitor, passing the OrderComputationRepository singleton to the visitors that
 * need it. Many unsupported combinations throw UnsupportedOperationException, while others return
 * an EmptyVisitor or null. Cost selection is handed to OrderTicketOrderCostVisitorFactory.
 */
package com.bralatro.ticket.standard.factories;

import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.visitors.EmptyVisitor;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.knockouts.visitors.clientstateparameters.KnockOutsMarketClientStateParameterVisitor;
import com.bralatro.ticket.knockouts.visitors.closeticket.KnockOutsCloseMarketOrderVisitor;
import com.bralatro.ticket.knockouts.visitors.modifyticket.KnockOutsModifyMarketOrderVisitor;
import com.bralatro.ticket.knockouts.visitors.newticket.KnockOutsLeverageBasedLeverageVisitor;
import com.bralatro.ticket.knockouts.visitors.newticket.KnockOutsNewMarketOrderVisitor;
import com.bralatro.ticket.knockouts.visitors.newticket.KnockOutsPercentageBasedLeverageVisitor;
import com.bralatro.ticket.knockouts.visitors.newticket.KnockOutsPointsBasedLeverageVisitor;
import com.bralatro.ticket.knockouts.visitors.newticket.KnockOutsStrikeListVisitor;
import com.bralatro.ticket.knockouts.visitors.newticket.KnockOutsStrikePriceBasedLeverageVisitor;
import com.bralatro.ticket.knockouts.visitors.price.KnockOutsCloseOrderPriceVisitor;
import com.bralatro.ticket.knockouts.visitors.price.KnockOutsModifyOrderPriceVisitor;
import com.bralatro.ticket.knockouts.visitors.price.KnockOutsOrderPriceVisitor;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.visitors.boundaries.NoneBasedBoundaryVisitor;
import com.bralatro.ticket.standard.visitors.boundaries.NoneBasedMarketBoundaryVisitor;
import com.bralatro.ticket.standard.visitors.boundaries.NoneBasedStopEntryBoundaryVisitor;
import com.bralatro.ticket.standard.visitors.boundaries.PointsBasedMarketBoundaryVisitor;
import com.bralatro.ticket.standard.visitors.boundaries.PointsBasedStopEntryBoundaryVisitor;
import com.bralatro.ticket.standard.visitors.boundaries.PriceBasedMarketBoundaryVisitor;
import com.bralatro.ticket.standard.visitors.boundaries.PriceBasedStopEntryBoundaryVisitor;
import com.bralatro.ticket.standard.visitors.clientstateparameters.CloseClientStateParameterVisitor;
import com.bralatro.ticket.standard.visitors.clientstateparameters.LimitClientStateParameterVisitor;
import com.bralatro.ticket.standard.visitors.clientstateparameters.MarketClientStateParameterVisitor;
import com.bralatro.ticket.standard.visitors.clientstateparameters.StopEntryClientStateParameterVisitor;
import com.bralatro.ticket.standard.visitors.closeticket.APPDesignatedCloseOrderVisitor;
import com.bralatro.ticket.standard.visitors.closeticket.UnitDesignatedCloseOrderVisitor;
import com.bralatro.ticket.standard.visitors.modifypendingticket.limit.APPDesignatedOpenLimitOrderVisitor;
import com.bralatro.ticket.standard.visitors.modifypendingticket.limit.UnitDesignatedOpenLimitOrderVisitor;
import com.bralatro.ticket.standard.visitors.modifypendingticket.stopentry.APPDesignatedOpenStopEntryOrderVisitor;
import com.bralatro.ticket.standard.visitors.modifypendingticket.stopentry.UnitDesignatedOpenStopEntryOrderVisitor;
import com.bralatro.ticket.standard.visitors.modifyticket.APPDesignatedModifyOrderVisitor;
import com.bralatro.ticket.standard.visitors.modifyticket.UnitDesignatedModifyOrderVisitor;
import com.bralatro.ticket.standard.visitors.newticket.limit.APPDesignatedLimitOrderVisitor;
import com.bralatro.ticket.standard.visitors.newticket.limit.UnitDesignatedLimitOrderVisitor;
import com.bralatro.ticket.standard.visitors.newticket.market.APPDesignatedMarketOrderVisitor;
import com.bralatro.ticket.standard.visitors.newticket.market.UnitDesignatedMarketOrderVisitor;
import com.bralatro.ticket.standard.visitors.newticket.stopentry.APPDesignatedStopEntryOrderVisitor;
import com.bralatro.ticket.standard.visitors.newticket.stopentry.UnitDesignatedStopEntryOrderVisitor;
import com.bralatro.ticket.standard.visitors.price.CloseOrderPriceVisitor;
import com.bralatro.ticket.standard.visitors.price.ModifyOrderPriceVisitor;
import com.bralatro.ticket.standard.visitors.price.ModifyPendingOrderPriceVisitor;
import com.bralatro.ticket.standard.visitors.price.OrderPriceVisitor;
import com.bralatro.ticket.standard.visitors.rollticket.APPDesignatedRollOrderVisitor;
import com.bralatro.ticket.standard.visitors.rollticket.UnitDesignatedRollOrderVisitor;

/**
 * Holds no state apart from the singleton reference. Each getter returns a newly constructed
 * visitor, or null on the paths that allow it, so callers never share a visitor instance through
 * this factory.
 */
public final class OrderTicketVisitorFactory {
	/**
	 * Instance
	 */
	private static OrderTicketVisitorFactory instance;

	/**
	 * Hide the constructor
	 */
	private OrderTicketVisitorFactory() {
	}

	/**
	 * @return the instance of this factory
	 */
	public static OrderTicketVisitorFactory getInstance() {
		// Created lazily on the first call, after which the same object is returned every time.
		if (instance == null) {
			instance = new OrderTicketVisitorFactory();
		}
		return instance;
	}


	/**
	 * Main order visitor entry point. It routes on order type first, then on parent order state,
	 * then on quantity designator. ROLL skips the state step and depends only on the designator.
	 * Example: (KNOCKOUTS, MARKET, NEW) goes to getOrderVisitor, then getMarketVisitor, giving
	 * KnockOutsNewMarketOrderVisitor. (KNOCKOUTS, LIMIT, NEW) instead reaches getLimitVisitor and
	 * throws.
	 */
	public IVisitor<OrderTicketModel> getOrderVisitor(final QuantityDesignator designator, final ParentOrderState state, final OrderType orderType) {
		// Switching on a null enum raises NullPointerException, so a null order type fails here
		// rather than in the default branch.
		switch (orderType) {
			case NEW:
				return getOrderVisitor(designator, state);
			case MODIFY:
				return getModifyOrderVisitor(designator, state);
			case CLOSE:
				return getCloseOrderVisitor(designator, state);
			case ROLL:
				return getRollOrderVisitor(designator);
			default:
				throw new UnsupportedOperationException(String.format("OrderType of type [%s] not supported.", orderType));
		}
	}

	/**
	 * New orders accept MARKET, LIMIT and STOP_ENTRY; only the MARKET branch goes on to accept
	 * KNOCKOUTS.
	 */
	private IVisitor<OrderTicketModel> getOrderVisitor(final QuantityDesignator designator, final ParentOrderState state) {
		switch (state) {
			case MARKET:
				return getMarketVisitor(designator);
			case LIMIT:
			    return getLimitVisitor(designator);
			case STOP_ENTRY:
			    return getStopEntryVisitor(designator);
			default:
				throw new UnsupportedOperationException(String.format("Order of type [%s] not supported.", state));
		}
	}

	/**
	 * Modify orders accept the same three states. Market modifications use the modify visitors,
	 * while LIMIT and STOP_ENTRY use the open pending-order visitors.
	 */
	private IVisitor<OrderTicketModel> getModifyOrderVisitor(final QuantityDesignator designator, final ParentOrderState state) {
		switch (state) {
			case MARKET:
				return getModifyMarketVisitor(designator);
			case LIMIT:
				return getModifyLimitVisitor(designator);
			case STOP_ENTRY:
			    return getModifyStopEntryVisitor(designator);
			default:
				throw new UnsupportedOperationException(String.format("Order of type [%s] not supported.", state));
		}
	}

	/**
	 * Only MARKET closes are supported; closing with a LIMIT or STOP_ENTRY state throws.
	 */
	private IVisitor<OrderTicketModel> getCloseOrderVisitor(final QuantityDesignator designator, final ParentOrderState state) {
		switch (state) {
			case MARKET:
				return getCloseMarketVisitor(designator);
			default:
				throw new UnsupportedOperationException(String.format("Order of type [%s] not supported.", state));
		}
	}

    /**
     * All three designators, including KNOCKOUTS, have a close visitor, and each visitor shares
     * the repository singleton.
     */
    private IVisitor<OrderTicketModel> getCloseMarketVisitor(final QuantityDesignator designator) {
        switch (designator) {
            case UNITS:
                return new UnitDesignatedCloseOrderVisitor(OrderComputationRepository.getInstance());
            case AMOUNT_PER_POINT:
                return new APPDesignatedCloseOrderVisitor(OrderComputationRepository.getInstance());
            case KNOCKOUTS:
                return new KnockOutsCloseMarketOrderVisitor(OrderComputationRepository.getInstance());
            default:
                throw new UnsupportedOperationException(String.format("QuantityDesignator of type [%s] not supported.", designator));
        }
    }

	/**
	 * Rolls have no knock-outs visitor, so KNOCKOUTS throws here as an unsupported designator.
	 */
	private IVisitor<OrderTicketModel> getRollOrderVisitor(final QuantityDesignator designator) {
		switch (designator) {
			case UNITS:
				return new UnitDesignatedRollOrderVisitor(OrderComputationRepository.getInstance());
			case AMOUNT_PER_POINT:
				return new APPDesignatedRollOrderVisitor(OrderComputationRepository.getInstance());
			default:
				throw new UnsupportedOperationException(String.format("QuantityDesignator of type [%s] not supported.", designator));
		}
	}

	/**
	 * New market orders are the only new-order state with a knock-outs visitor.
	 */
	private IVisitor<OrderTicketModel> getMarketVisitor(final QuantityDesignator designator) {
		switch (designator) {
			case UNITS:
				return new UnitDesignatedMarketOrderVisitor(OrderComputationRepository.getInstance());
			case AMOUNT_PER_POINT:
				return new APPDesignatedMarketOrderVisitor(OrderComputationRepository.getInstance());
			case KNOCKOUTS:
				return new KnockOutsNewMarketOrderVisitor(OrderComputationRepository.getInstance());
			default:
				throw new UnsupportedOperationException(String.format("QuantityDesignator of type [%s] not supported.", designator));
		}
	}

	/**
	 * Leverage visitors exist only for new market orders, and the quantity designator is not read.
	 * Selection depends on order type, state and leverage base. A NEW order with LIMIT or
	 * STOP_ENTRY state throws, and every other order type gets an EmptyVisitor.
	 */
	public IVisitor<OrderTicketModel> getLeverageVisitor(final QuantityDesignator designator, final ParentOrderState state, final OrderType orderType, final LeverageBase leverageBase) {
		
	    // Non-NEW order types skip the state switch entirely, so their state is never checked,
	    // even when it is null.
	    if (orderType == OrderType.NEW) {
		switch (state) {
			case MARKET:
				return getNewMarketKnockoutsVisitor(leverageBase);
			default:
				throw new UnsupportedOperationException(String.format("ParentOrderState of type [%s] not supported.", state));
		 }
	    }
	    return new EmptyVisitor();
	}

	/**
	 * Maps each leverage base to its knock-outs leverage visitor. An unmatched base returns null
	 * instead of throwing, so callers of this method, and of getLeverageVisitor through it, may
	 * receive null.
	 */
	public IVisitor<OrderTicketModel> getNewMarketKnockoutsVisitor(final LeverageBase leverageBase) {
	    switch (leverageBase) {
            case STRIKE_PRICE:
                return new KnockOutsStrikePriceBasedLeverageVisitor(OrderComputationRepository.getInstance());
            case LEVERAGE:
                return new KnockOutsLeverageBasedLeverageVisitor(OrderComputationRepository.getInstance());
            case POINTS:
                return new KnockOutsPointsBasedLeverageVisitor(OrderComputationRepository.getInstance());
            case PERCENTAGE:
                return new KnockOutsPercentageBasedLeverageVisitor(OrderComputationRepository.getInstance());
            default:
                return null;
        }
	}

	/**
	 * Market modifications support all three designators, including KNOCKOUTS.
	 */
	private IVisitor<OrderTicketModel> getModifyMarketVisitor(final QuantityDesignator designator) {
		switch (designator) {
			case UNITS:
				return new UnitDesignatedModifyOrderVisitor(OrderComputationRepository.getInstance());
			case AMOUNT_PER_POINT:
				return new APPDesignatedModifyOrderVisitor(OrderComputationRepository.getInstance());
			case KNOCKOUTS:
				return new KnockOutsModifyMarketOrderVisitor(OrderComputationRepository.getInstance());
			default:
				throw new UnsupportedOperationException(String.format("QuantityDesignator of type [%s] not supported.", designator));
		}
	}

	/**
	 * Modifying a pending limit order uses the open-limit visitors; only UNITS and
	 * AMOUNT_PER_POINT are accepted.
	 */
	private IVisitor<OrderTicketModel> getModifyLimitVisitor(final QuantityDesignator designator) {
		switch (designator) {
			case UNITS:
				return new UnitDesignatedOpenLimitOrderVisitor(OrderComputationRepository.getInstance());
			case AMOUNT_PER_POINT:
				return new APPDesignatedOpenLimitOrderVisitor(OrderComputationRepository.getInstance());
			default:
				throw new UnsupportedOperationException(String.format("QuantityDesignator of type [%s] not supported.", designator));
		}
	}

    /**
     * Pending stop-entry modifications follow the same rule as limits: no knock-outs visitor, so
     * KNOCKOUTS throws.
     */
    private IVisitor<OrderTicketModel> getModifyStopEntryVisitor(final QuantityDesignator designator) {
        switch (designator) {
            case UNITS:
                return new UnitDesignatedOpenStopEntryOrderVisitor(OrderComputationRepository.getInstance());
            case AMOUNT_PER_POINT:
                return new APPDesignatedOpenStopEntryOrderVisitor(OrderComputationRepository.getInstance());
            default:
                throw new UnsupportedOperationException(String.format("QuantityDesignator of type [%s] not supported.", designator));
        }
    }

	/**
	 * The designator family is picked first. UNITS and AMOUNT_PER_POINT share the regular price
	 * path and KNOCKOUTS has its own. State and order type are checked only inside those paths.
	 */
	public IVisitor<OrderTicketModel> getPriceVisitor(final QuantityDesignator designator, final ParentOrderState state, final OrderType orderType) {
		switch (designator) {
			case UNITS:
			case AMOUNT_PER_POINT:
                return getRegularPriceVisitor(state, orderType);
			case KNOCKOUTS:
                return getKnockOutsPriceVisitor(state, orderType);
			default:
				throw new UnsupportedOperationException(String.format("QuantityDesignator of type [%s] not supported.", designator));
		}
	}

    /**
     * Knock-outs pricing is supported only in MARKET state, with NEW, MODIFY or CLOSE. ROLL
     * throws, and so does any non-market state. Example: (LIMIT, NEW) throws before the order type
     * is examined.
     */
    private IVisitor<OrderTicketModel> getKnockOutsPriceVisitor(final ParentOrderState state, final OrderType orderType) {
        if (state == ParentOrderState.MARKET) {
            switch (orderType) {
                case NEW:
                    return new KnockOutsOrderPriceVisitor();
                case MODIFY:
                    return new KnockOutsModifyOrderPriceVisitor();
                case CLOSE:
                    return new KnockOutsCloseOrderPriceVisitor();
                default:
                    throw new UnsupportedOperationException(String.format("OrderType of type [%s] not supported for KnockOuts.", orderType));
            }
        } else {
            throw new UnsupportedOperationException(String.format("ParentOrderState of type [%s] not supported for KnockOuts.", state));
        }
    }

    /**
     * Order type drives the choice here. State only matters for MODIFY, and ROLL reuses the
     * new-order price visitor.
     */
    private IVisitor<OrderTicketModel> getRegularPriceVisitor(final ParentOrderState state, final OrderType orderType) {
        switch (orderType) {
            case NEW:
                return new OrderPriceVisitor();
            case MODIFY:
                // A market modification gets ModifyOrderPriceVisitor. LIMIT, STOP_ENTRY or any
                // other state gets the pending-order version. equals is called on state, so a null
                // state throws NullPointerException on this branch only.
                if (state.equals(ParentOrderState.MARKET)) {
                    return new ModifyOrderPriceVisitor();
                }
                return new ModifyPendingOrderPriceVisitor();
            case CLOSE:
                return new CloseOrderPriceVisitor();
            case ROLL:
                return new OrderPriceVisitor();
            default:
                throw new UnsupportedOperationException(String.format("OrderType of type [%s] not supported.", orderType));
        }
    }

    /**
     * New limit orders accept only UNITS and AMOUNT_PER_POINT; KNOCKOUTS throws.
     */
    private IVisitor<OrderTicketModel> getLimitVisitor(final QuantityDesignator designator ) {
        switch (designator) {
            case UNITS:
                return new UnitDesignatedLimitOrderVisitor(OrderComputationRepository.getInstance());
            case AMOUNT_PER_POINT:
                return new APPDesignatedLimitOrderVisitor(OrderComputationRepository.getInstance());
            default:
                throw new UnsupportedOperationException(String.format("QuantityDesignator of type [%s] not supported.", designator));
        }
    }

    /**
     * New stop-entry orders, like new limits, have no knock-outs visitor.
     */
    private IVisitor<OrderTicketModel> getStopEntryVisitor(final QuantityDesignator designator) {
        switch (designator) {
            case UNITS:
                return new UnitDesignatedStopEntryOrderVisitor(OrderComputationRepository.getInstance());
            case AMOUNT_PER_POINT:
                return new APPDesignatedStopEntryOrderVisitor(OrderComputationRepository.getInstance());
            default:
                throw new UnsupportedOperationException(String.format("QuantityDesignator of type [%s] not supported.", designator));
        }
    }

    /**
     * MARKET and STOP_ENTRY pick their visitor by boundary base. LIMIT always gets
     * NoneBasedBoundaryVisitor, whatever the base. Any other state yields null. Because the chain
     * compares with ==, a null state returns null instead of throwing.
     */
    public IVisitor<OrderTicketModel> getBoundaryVisitor(final ParentOrderState state, final BoundaryBase base) {

        return state == ParentOrderState.MARKET ? getMarketBoundaryVisitor(base)
             : state == ParentOrderState.STOP_ENTRY ? getStopEntryBoundaryVisitor(base)
             : state == ParentOrderState.LIMIT ? new NoneBasedBoundaryVisitor()
             : null;

    }

    /**
     * PERCENTAGE and NONE both return NoneBasedMarketBoundaryVisitor. Only POINTS and PRICE have
     * dedicated market boundary visitors.
     */
    private IVisitor<OrderTicketModel> getMarketBoundaryVisitor(final BoundaryBase base) {
        switch (base) {
            case PERCENTAGE:
                return new NoneBasedMarketBoundaryVisitor();
            case POINTS:
                return new PointsBasedMarketBoundaryVisitor();
            case PRICE:
                return new PriceBasedMarketBoundaryVisitor();
            case NONE:
                return new NoneBasedMarketBoundaryVisitor();
            default:
                throw new UnsupportedOperationException(String.format("BoundaryBase of type [%s] not supported for stop entry orders.", base));
        }
    }

    /**
     * Same mapping as the market selector: PERCENTAGE and NONE share the none-based stop-entry
     * visitor.
     */
    private IVisitor<OrderTicketModel> getStopEntryBoundaryVisitor(final BoundaryBase base) {
        switch (base) {
            case PERCENTAGE:
                return new NoneBasedStopEntryBoundaryVisitor();
            case POINTS:
                return new PointsBasedStopEntryBoundaryVisitor();
            case PRICE:
                return new PriceBasedStopEntryBoundaryVisitor();
            case NONE:
                return new NoneBasedStopEntryBoundaryVisitor();
            default:
                throw new UnsupportedOperationException(String.format("BoundaryBase of type [%s] not supported for stop entry orders.", base));
        }
    }

    /**
     * NEW, MODIFY and ROLL share one selector keyed by designator and state, and CLOSE has its
     * own. Any other type yields EmptyVisitor, so this method does not throw for unknown order
     * types.
     */
    public IVisitor<OrderTicketModel> getClientStateParameterVisitor(final QuantityDesignator designator, final ParentOrderState state, final OrderType type) {
        switch (type) {
            case NEW:
            case MODIFY:
            case ROLL:
                return getDefaultClientStateParametervisitor(designator, state);
            case CLOSE:
                return getCloseClientStateParameterVisitor(designator, state);
            default:
                return new EmptyVisitor();
        }
    }

    /**
     * Returns the same visitor type for every designator and state; neither argument is read.
     */
    private IVisitor<OrderTicketModel> getCloseClientStateParameterVisitor(final QuantityDesignator designator, final ParentOrderState state) {
        return new CloseClientStateParameterVisitor();
    }

    /**
     * Knock-outs have only a market client-state visitor, and their other states fall back to
     * EmptyVisitor. Other designators get one visitor each for MARKET, LIMIT and STOP_ENTRY, and
     * EmptyVisitor otherwise. This selector never throws for a non-null state, but switching on a
     * null state raises NullPointerException.
     */
    private IVisitor<OrderTicketModel> getDefaultClientStateParametervisitor(final QuantityDesignator designator, final ParentOrderState state) {
        if (designator == QuantityDesignator.KNOCKOUTS) {
            switch (state) {
                case MARKET:
                    return new KnockOutsMarketClientStateParameterVisitor();
                default:
                    return new EmptyVisitor();
            }
        } else {
            switch (state) {
                case MARKET:
                    return new MarketClientStateParameterVisitor();
                case LIMIT:
                    return new LimitClientStateParameterVisitor();
                case STOP_ENTRY:
                    return new StopEntryClientStateParameterVisitor();
                default:
                    return new EmptyVisitor();
            }
        }
    }

    public IVisitor<OrderTicketModel> getOrderCostVisitor(final QuantityDesignator designator,
                                                          final ParentOrderState state, final OrderType type) {
        // The cost factory and its getters are package-private, so this public method is how
        // callers outside the package reach cost visitors.
        return OrderTicketOrderCostVisitorFactory.getInstance().getOrderCostVisitor(designator, state, type);

    }

    /**
     * A hidden strike list yields an EmptyVisitor rather than null, so callers always receive a
     * visitor object.
     */
    public IVisitor<OrderTicketModel> getKnockOutsStrikeListVisitor(final boolean showStrikeList) {

        if (showStrikeList) {
            return new KnockOutsStrikeListVisitor();
        }
        return new EmptyVisitor();
    }

}
