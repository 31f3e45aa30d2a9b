/*
 * Builds the order ticket models for new, modify, close, cancel and combined roll tickets. For
 * new, market-modify and close tickets, a KNOCKOUTS quantity designator selects the knock-outs
 * model and any other designator selects the standard one. Only new tickets are wrapped in
 * OrderTicketUserInterfaceProxy; the other builders return the model directly. Modify requests
 * branch first on the order's state: MARKET goes to the market path and any other state to the
 * pending path. Deprecated overloads serve callers without advanced or linked orders and supply an
 * empty list in their place. The current new-ticket overload also takes a Price and sets it on the
 * model.
 */
package com.bralatro.ticket.standard.factories;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.knockouts.model.CloseKnockOutsOrderTicketModel;
import com.bralatro.ticket.knockouts.model.ModifyKnockOutsOrderTicketModel;
import com.bralatro.ticket.knockouts.model.NewKnockOutsOrderTicketModel;
import com.bralatro.ticket.standard.model.CancelOrderTicketModel;
import com.bralatro.ticket.standard.model.CloseOrderTicketModel;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.ModifyOrderTicketModel;
import com.bralatro.ticket.standard.model.ModifyPendingOrderTicketModel;
import com.bralatro.ticket.standard.model.NewOrderTicketModel;
import com.bralatro.ticket.standard.model.Price;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.rollorders.CombinedRollOrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;
import com.bralatro.ticket.standard.proxy.OrderTicketUserInterfaceProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Not final and with a protected constructor, so subclasses can exist, but getInstance always
 * constructs this class itself.
 */
public class OrderTicketModelFactory {

    /**
     * Null until the first getInstance call; the factory holds no other state, so the one instance
     * serves every caller.
     */
    private static OrderTicketModelFactory instance;
    
    protected OrderTicketModelFactory() {}
    
    public static OrderTicketModelFactory getInstance() {
        if (instance == null) {
            instance = new OrderTicketModelFactory();
        }
        return instance;
    }
    
    /**
     * @deprecated Superseded by {@link #createNewOrderTicket(QuantityDesignator, Direction, List, StandardProductProvider, SettingsProvider, Price)}
     */
    @Deprecated
    public IAdvancedOrderTicketModel createNewOrderTicket(QuantityDesignator quantityDesignator,
                                                          Direction direction,
                                                          StandardProductProvider product,
                                                          SettingsProvider settings) {
        // Passes Collections.emptyList(), an immutable list, as the advanced orders and goes
        // through the other deprecated overload, so no price is set on the model.
        return createNewOrderTicket(quantityDesignator, direction, Collections.emptyList(), product, settings);
    }
    
    /**
     * @deprecated Superseded by {@link #createNewOrderTicket(QuantityDesignator, Direction, List, StandardProductProvider, SettingsProvider, Price)}
     */
    @Deprecated
    public IAdvancedOrderTicketModel createNewOrderTicket(QuantityDesignator quantityDesignator,
                                                          Direction direction,
                                                          List<StandardOrderProvider> advancedOrders,
                                                          StandardProductProvider product,
                                                          SettingsProvider settings) {
		// NewKnockOutsOrderTicketModel receives no designator; quantityDesignator is used only for
		// this test.
		if (quantityDesignator == QuantityDesignator.KNOCKOUTS) {
			return new OrderTicketUserInterfaceProxy(
					new NewKnockOutsOrderTicketModel(direction, advancedOrders, product, settings));
		}
        // The last argument is product.isMarketClosed(); the Price overload passes price.isStale()
        // in that position instead.
        return new OrderTicketUserInterfaceProxy(
                new NewOrderTicketModel(quantityDesignator, direction, advancedOrders, product, settings, product.isMarketClosed()));
    }
    
    public IAdvancedOrderTicketModel createNewOrderTicket(QuantityDesignator quantityDesignator,
                                                          Direction direction,
                                                          List<StandardOrderProvider> advancedOrders,
                                                          StandardProductProvider product,
                                                          SettingsProvider settings,
                                                          Price price) {
        IAdvancedOrderTicketModel model;
		// The knock-outs branch never reads price, while the standard branch calls
		// price.isStale(), so a null price throws NullPointerException there.
		if (quantityDesignator == QuantityDesignator.KNOCKOUTS) {
	        model = new OrderTicketUserInterfaceProxy(
			        new NewKnockOutsOrderTicketModel(direction, advancedOrders, product, settings));
        } else
        {
	        model = new OrderTicketUserInterfaceProxy(
			        new NewOrderTicketModel(quantityDesignator, direction, advancedOrders, product, settings,
			                price.isStale()));
        }
        // Both branches meet here, so every model from this overload receives the price after
        // construction; setPrice is called on the proxy, not on the wrapped model directly.
        model.setPrice(price);
        return model;
    }

    public IAdvancedOrderTicketModel createModifyOrderTicket(StandardOrderProvider order,
                                                             List<StandardOrderProvider> advancedOrders,
                                                             QuantityDesignator quantityDesignator,
                                                             Direction direction,
                                                             StandardProductProvider product,
                                                             SettingsProvider settings) {
        // Only the MARKET state takes the market path; every other state, and a null state, goes
        // to the pending path.
        if (order.getOrderState() == ParentOrderState.MARKET) {
            return createModifyMarketOrderTicket(order, advancedOrders, quantityDesignator, direction, product, settings);
        } else {
            return createModifyPendingOrderTicket(order, advancedOrders, quantityDesignator, direction, product, settings);
        }
    }
    
    private IAdvancedOrderTicketModel createModifyMarketOrderTicket(StandardOrderProvider order,
                                                                    List<StandardOrderProvider> advancedOrders,
                                                                    QuantityDesignator quantityDesignator,
                                                                    Direction direction,
                                                                    StandardProductProvider product,
                                                                    SettingsProvider settings) {
		// Knock-outs modify tickets receive neither direction nor quantityDesignator.
		if (quantityDesignator == QuantityDesignator.KNOCKOUTS) {
			return new ModifyKnockOutsOrderTicketModel(order, advancedOrders, product, settings);
		}
        // Argument order here puts product and settings before order and advancedOrders, unlike
        // the pending model's constructor.
        return new ModifyOrderTicketModel(quantityDesignator, direction, product, settings, order, advancedOrders);
    }

    private IAdvancedOrderTicketModel createModifyPendingOrderTicket(StandardOrderProvider order,
                                                                     List<StandardOrderProvider> advancedOrders,
                                                                     QuantityDesignator quantityDesignator,
                                                                     Direction direction,
                                                                     StandardProductProvider product,
                                                                     SettingsProvider settings) {
        // This path has no KNOCKOUTS check, so pending orders get ModifyPendingOrderTicketModel
        // for any designator; its arguments put order and advancedOrders before product and
        // settings.
        return new ModifyPendingOrderTicketModel(quantityDesignator, direction, order, advancedOrders, product, settings);
    }

    /**
     * Use {@link #createCloseOrderTicket(List, QuantityDesignator, List, StandardProductProvider, SettingsProvider)}
     * passing {@code linkedOrders} instead.
     *
	 * @deprecated
	 */
	@Deprecated
	public IAdvancedOrderTicketModel createCloseOrderTicket(List<StandardOrderProvider> orders,
	                                                                QuantityDesignator quantityDesignator,
	                                                                StandardProductProvider product,
	                                                                SettingsProvider settings) {
		// Passes a fresh, empty ArrayList as the linked orders rather than delegating to the
		// overload below, and repeats its KNOCKOUTS split.
		if (quantityDesignator == QuantityDesignator.KNOCKOUTS) {
			return new CloseKnockOutsOrderTicketModel(orders, new ArrayList<StandardOrderProvider>(), product, settings);
		}
		return 	new CloseOrderTicketModel(quantityDesignator, orders, new ArrayList<StandardOrderProvider>(), product, settings);
	}
	
	/**
	 * Creates a new close order ticket model.
	 *
	 * @param orders the orders to close.
	 * @param quantityDesignator the quantity designator.
	 * @param linkedOrders the orders linked to {@code orders}.
	 * @return the created model.
	 */
	public IAdvancedOrderTicketModel createCloseOrderTicket(List<StandardOrderProvider> orders,
	                                                                QuantityDesignator quantityDesignator,
	                                                                List<StandardOrderProvider> linkedOrders,
	                                                                StandardProductProvider product,
	                                                                SettingsProvider settings) {
		// Same KNOCKOUTS split as the deprecated version, forwarding linkedOrders as given.
		if (quantityDesignator == QuantityDesignator.KNOCKOUTS) {
			return new CloseKnockOutsOrderTicketModel(orders, linkedOrders, product, settings);
		}
		return	new CloseOrderTicketModel(quantityDesignator, orders, linkedOrders, product, settings);
	}

    /**
     * @deprecated Use {@link #createCancelOrderTicket(List, QuantityDesignator, List, StandardProductProvider, SettingsProvider)}
     * passing {@code linkedOrders} instead.
	 */
	@Deprecated
	public IAdvancedOrderTicketModel createCancelOrderTicket(List<StandardOrderProvider> orders,
	                                                                 QuantityDesignator quantityDesignator,
	                                                                 StandardProductProvider product,
	                                                                 SettingsProvider settings) {
		// Cancel tickets have no knock-outs variant: every designator, KNOCKOUTS included, yields
		// CancelOrderTicketModel, here with an empty ArrayList of linked orders.
		return new CancelOrderTicketModel(quantityDesignator, orders, new ArrayList<StandardOrderProvider>(), product, settings);
	}

    public IAdvancedOrderTicketModel createCancelOrderTicket(List<StandardOrderProvider> orders,
                                                                     QuantityDesignator quantityDesignator,
                                                                     List<StandardOrderProvider> linkedOrders,
                                                                     StandardProductProvider product,
                                                                     SettingsProvider settings) {
        // Forwards orders and linkedOrders as received; this method makes no copy of either list.
        return new CancelOrderTicketModel(quantityDesignator, orders, linkedOrders, product, settings);
    }

    /**
	 * @deprecated Use {@link #createCombinedRollOrderTicket(List, QuantityDesignator, List, StandardProductProvider, StandardProductProvider, SettingsProvider)}
	 * passing {@code linkedOrders} instead.
	 */
	@Deprecated
	public IAdvancedOrderTicketModel createCombinedRollOrderTicket(List<StandardOrderProvider> orders,
	                                                       QuantityDesignator quantityDesignator,
	                                                       StandardProductProvider fromProduct,
	                                                       StandardProductProvider toProduct,
	                                                       SettingsProvider settings) {
		// Takes separate fromProduct and toProduct. As with cancel, there is no KNOCKOUTS branch,
		// and the linked orders are an empty ArrayList.
		return new CombinedRollOrderTicketModel(quantityDesignator, orders, new ArrayList<StandardOrderProvider>(),
		                                        fromProduct, toProduct, settings);
	}


    public IAdvancedOrderTicketModel createCombinedRollOrderTicket(List<StandardOrderProvider> orders,
                                                                   QuantityDesignator quantityDesignator,
                                                                   List<StandardOrderProvider> linkedOrders,
                                                                   StandardProductProvider fromProduct,
                                                                   StandardProductProvider toProduct,
                                                                   SettingsProvider settings) {
        // Forwards the caller's linkedOrders and both products unchanged, with the same
        // designator-independent choice of model as the deprecated form.
        return new CombinedRollOrderTicketModel(quantityDesignator, orders, linkedOrders, fromProduct, toProduct, settings);
    }
}
