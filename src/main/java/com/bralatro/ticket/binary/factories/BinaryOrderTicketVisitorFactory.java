/*
 * Hands out visitors that work on BinaryTicketModel: an order visitor chosen by OrderType, a price
 * visitor and a client state parameter visitor. Each call makes a fresh visitor, while the factory
 * itself is a single instance made on first use.
 */
package com.bralatro.ticket.binary.factories;

import com.bralatro.ticket.binary.model.BinaryTicketModel;
import com.bralatro.ticket.binary.visitors.clientstateparameters.BinaryClientStateParameterVisitor;
import com.bralatro.ticket.binary.visitors.closeticket.BinaryCloseOrderVisitor;
import com.bralatro.ticket.binary.visitors.newticket.BinaryNewOrderVisitor;
import com.bralatro.ticket.binary.visitors.price.BinaryPriceVisitor;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.visitors.IVisitor;

public class BinaryOrderTicketVisitorFactory {
	private static BinaryOrderTicketVisitorFactory instance;

	/**
	 * Private constructor to prevent default public access.
	 */
	private BinaryOrderTicketVisitorFactory(){
		
	}
	
	public static BinaryOrderTicketVisitorFactory getInstance(){
		if(instance == null){
			instance = new BinaryOrderTicketVisitorFactory();
		}
		return instance;
	}
	
	public IVisitor<BinaryTicketModel> getOrderVisitor(OrderType type){
		// Only NEW and CLOSE are handled. Any other OrderType throws UnsupportedOperationException
		// naming the type, and a null type throws NullPointerException from the switch.
		switch(type){
			case NEW:{
				return new BinaryNewOrderVisitor();
			}
			case CLOSE:{
				return new BinaryCloseOrderVisitor();
			}
			default:{
				throw new UnsupportedOperationException(String.format("OrderType of type [%s] not supported.", type));
			}
		}
	}
	
	public IVisitor<BinaryTicketModel> getPriceVisitor(){
		return new BinaryPriceVisitor();
	}
	
	public IVisitor<BinaryTicketModel> getClientStateParameterVisitor(){
		return new BinaryClientStateParameterVisitor();
	}
}
