package com.bralatro.ticket.standard.helpers;

import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

public final class ViewLogicHelper {
	
	private ViewLogicHelper() {
	}
	
	/**
	 * Replaces the current stop loss with one of the given type and carries over its triggering
	 * side and its value in the base it used. With no stop loss yet, the new one is only added and
	 * the side argument is not applied.
	 */
	public static void changeStopLossTypeKeepingValues(IOrderTicketModel model, ChildOrderType type, TriggeringSide side) {
		if(!model.hasStopLoss()) {
			addStopLossByType(model, type);
		} else {
			// The old stop loss has to be read before removal; once the new one is added,
			// getStopLoss returns that one.
			final IChildOrderModel stopLoss = model.getStopLoss();
			model.removeStopLoss();
			addStopLossByType(model, type);

			IChildOrderModel newStopLoss = model.getStopLoss();
			// A side already set on the old order wins; the side argument is used only when the
			// old one is NONE.
			TriggeringSide triggeringSide = stopLoss.getTriggeringSide();
			if (triggeringSide != TriggeringSide.NONE) {
				newStopLoss.setTriggeringSide(triggeringSide);
			} else if (side != TriggeringSide.NONE) {
				newStopLoss.setTriggeringSide(side);
			}

			// Only the value in the old order's own base is copied, so a PRICE stop keeps its
			// price and the new model derives the rest. A base not listed here copies nothing.
			switch(stopLoss.getBase()) {
				case PRICE:
					newStopLoss.setPrice(stopLoss.getPrice());
					break;
				case POINTS:
					newStopLoss.setPoints(stopLoss.getPoints());
					break;
				case AMOUNT:
					newStopLoss.setRevaluatedAmount(stopLoss.getRevaluatedAmount());
					break;
			}
		}
	}

	/**
	 * Takes the parent order and decides if it is in a suitable state for the confirm button to be enabled.
	 * @return true if the confirm button should be enabled, false otherwise
	 */
	public static boolean shouldEnableConfirm(final IOrderTicketModel model) {
		final OrderType orderType = model.getOrderType();
		final ParentOrderState parentOrderState = model.getParentOrderState();
		
		// A CLOSE ticket needs only isValid; every other order type also needs a non-null
		// quantity.
		boolean parentOrderValid = ((!orderType.equals(OrderType.CLOSE) && model.isValid() && model.getQuantity() != null) || (orderType.equals(OrderType.CLOSE) && model.isValid()));
		boolean enableConfirm = parentOrderValid;
		
		// disable the confirm button if the market is suspended or the price is stale, but only if the ticket is set to market
		// ie when we have an active price
		if ((orderType.equals(OrderType.NEW) && parentOrderState.equals(ParentOrderState.MARKET))  || (orderType.equals(OrderType.CLOSE) && parentOrderState.equals(ParentOrderState.MARKET))) {
			if (model.isTradingSuspended() || model.isPriceStale()) {
				enableConfirm = false;
			}
		}
		
		return enableConfirm;
	}

	private static void addStopLossByType(IOrderTicketModel model, ChildOrderType type) {
		switch(type) {
			case CHILD_ORDER_TYPE_STOP_LOSS:
				model.addStandardStopLoss();
				break;
			case CHILD_ORDER_TYPE_TRAILING_STOP_LOSS:
				model.addTrailingStopLoss();
				break;
			case CHILD_ORDER_TYPE_GSLO:
				model.addGuaranteedStopLoss();
				break;
			default:
				throw new UnsupportedOperationException("Add stoploss for type [" + type + "] not implemented: ");
		}
	}
	
}
