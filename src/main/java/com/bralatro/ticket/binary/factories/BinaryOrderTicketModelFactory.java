/*
 * Creates binary order ticket models behind the IBinaryAdvancedOrderTicketModel interface. It
 * makes either a new-order model from a direction, binary type, pricing reference, expiry, stake
 * and payout, or a close model from a list of existing orders. Both kinds take the same three
 * providers for products, settings and account balance. The close path accepts BinaryOrderProvider
 * values directly or IBinaryOrder values, which are widened to providers before reaching the same
 * constructor.
 */
package com.bralatro.ticket.binary.factories;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.AccountBalanceProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.ticket.binary.model.CloseBinaryTicketModel;
import com.bralatro.ticket.binary.model.IBinaryAdvancedOrderTicketModel;
import com.bralatro.ticket.binary.model.NewBinaryTicketModel;
import com.bralatro.ticket.binary.providers.BinaryOrderProvider;
import com.bralatro.ticket.binary.providers.BinaryProductProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BinaryOrderTicketModelFactory {
	private static BinaryOrderTicketModelFactory instance;

	/**
	 * Protected constructor to prevent default public access.
	 */
	protected BinaryOrderTicketModelFactory() {
		
	}
	
	/**
	 * Makes the shared instance on the first call and returns that same object afterwards, while
	 * subclasses can still be built through the protected constructor.
	 */
	public static BinaryOrderTicketModelFactory getInstance(){
		if(instance == null){
			instance = new BinaryOrderTicketModelFactory();
		}
		return instance;
	}
	
	/**
	 * Passes every argument unchanged to NewBinaryTicketModel and makes no checks on stake, payout
	 * or expiry here.
	 */
	public IBinaryAdvancedOrderTicketModel createNewTicketModel(Direction direction, BinaryType type, String pricingRef, Date contractExpiration, BigDecimal stake, BigDecimal payout, BinaryProductProvider productProvider, SettingsProvider settingsProvider, AccountBalanceProvider balanceProvider){
	  return new NewBinaryTicketModel(direction, type, pricingRef, contractExpiration, stake, payout, productProvider, settingsProvider, balanceProvider);
	}
	
	public IBinaryAdvancedOrderTicketModel createCloseTicketModel(List<BinaryOrderProvider> orders,
                                                                  BinaryProductProvider productProvider,
                                                                  SettingsProvider settingsProvider,
                                                                  AccountBalanceProvider balanceProvider) {
		return new CloseBinaryTicketModel(orders, productProvider, settingsProvider, balanceProvider);
	}

	/**
	 * Copies the orders into a list of providers and calls createCloseTicketModel with it.
	 */
	public IBinaryAdvancedOrderTicketModel createCloseTicketModelWithOrders(List<IBinaryOrder> orders,
                                                                            BinaryProductProvider productProvider,
                                                                            SettingsProvider settingsProvider,
                                                                            AccountBalanceProvider balanceProvider) {
		// A List<IBinaryOrder> cannot be passed as a List<BinaryOrderProvider>, so each order is
		// added to a new list of the wider type. An empty input gives a close model with no
		// orders, and a null list throws NullPointerException at the loop.
		List<BinaryOrderProvider> providers = new ArrayList<>();
		for (IBinaryOrder order : orders) {
			providers.add(order);
		}
		return createCloseTicketModel(providers, productProvider, settingsProvider, balanceProvider);
	}
}
