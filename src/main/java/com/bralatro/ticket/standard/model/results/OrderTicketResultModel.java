/*
 * Holds one standard result and one roll result side by side. Both start as new instances, so the
 * getters return non-null values until a setter replaces them, and the setters accept any value
 * without checks.
 */
package com.bralatro.ticket.standard.model.results;

public class OrderTicketResultModel {

	private OrderTicketStandardResultModel standardResultModel = new OrderTicketStandardResultModel();
	private OrderTicketRollResultModel rollResultModel = new OrderTicketRollResultModel();

	public OrderTicketStandardResultModel getStandardResultModel() {
		return standardResultModel;
	}

	public void setStandardResultModel(OrderTicketStandardResultModel standardResultModel) {
		this.standardResultModel = standardResultModel;
	}

	public OrderTicketRollResultModel getRollResultModel() {
		return rollResultModel;
	}

	public void setRollResultModel(OrderTicketRollResultModel rollResultModel) {
		this.rollResultModel = rollResultModel;
	}	
}
