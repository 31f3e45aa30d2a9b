/*
 * Records which parts of a speed-bet ticket the client has touched, as ClientStateParameter flags
 * on the model. On visit it flags a prepopulated stake (when remembering quantity is enabled and
 * an original quantity exists), a displayed order confirmation when that setting is on, and a
 * prepopulated tenor. Request events mark the stake or tenor as activated, change events mark it
 * changed, and reverting to the original value clears the matching changed flag.
 */
package com.bralatro.ticket.speedbet.visitors.clientstateparameters;

import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.speedbet.model.SpeedBetTicketModel;
import com.bralatro.ticket.speedbet.visitors.BaseSpeedBetVisitor;

public class SpeedBetClientStateParameterVisitor extends BaseSpeedBetVisitor {

	/**
	 * This replaces the inherited registrations: tenor-data, price, visitor-change and
	 * expiry-initialise events are not heard here, and the tenor activation request is added.
	 */
	@Override
	public void addListeners() {
		addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_INCREMENT_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_DECREMENT_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener(ModelValueType.SPEED_BET_QUANTITY_VALUE_CHANGED_TO_ORIGINAL);
        addListener(ModelValueType.SPEED_BET_EXPIRY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.SPEED_BET_EXPIRY_VALUE_CHANGED);
        addListener(ModelValueType.SPEED_BET_EXPIRY_VALUE_SET_TO_ORIGINAL);
        addListener(ModelValueType.SPEED_BET_TENOR_ACTIVATED_REQUEST);
	}

	@Override
	public void visit(SpeedBetTicketModel model) {
		// The flags below are written through the field this.model, not the model parameter.
		super.visit(model);

		SettingsProvider settingsProvider = this.model.getSettingsProvider();

		if (settingsProvider.isSpeedBetRememberQuantityEnabled() &&
    			this.model.getOriginalQuantity() != null) {
    		this.model.getClientStateParameters().add(ClientStateParameter.SPEEDBET_ORDER_STATE_STAKE_PREPOPULATED);
    	}

        if (settingsProvider.isSpeedBetPlaceOrderConfirmEnabled()) {
    		this.model.getClientStateParameters().add(ClientStateParameter.SPEEDBET_ORDER_STATE_ORDER_CONFIRM_DISPLAYED);
    	}

		this.model.getClientStateParameters().add(ClientStateParameter.SPEEDBET_ORDER_STATE_TENOR_PREPOPULATED);
	}

	/**
	 * This does not call super, so this visitor never updates quantity or expiry or revalidates;
	 * it only adds and removes flags.
	 */
	@Override
	public void handleEvent(OrderEvent event) {
        switch (event.getValueType()) {
        	case PARENT_QUANTITY_VALUE_CHANGE_REQUEST:
        	case PARENT_QUANTITY_INCREMENT_REQUEST:
        	case PARENT_QUANTITY_DECREMENT_REQUEST:
        		model.getClientStateParameters().add(ClientStateParameter.SPEEDBET_ORDER_STATE_STAKE_ACTIVATED);
        		break;

        	case SPEED_BET_EXPIRY_VALUE_CHANGE_REQUEST:
        	case SPEED_BET_TENOR_ACTIVATED_REQUEST:
        		model.getClientStateParameters().add(ClientStateParameter.SPEEDBET_ORDER_STATE_TENOR_ACTIVATED);
        		break;

        	case PARENT_QUANTITY_VALUE_CHANGED:
        		model.getClientStateParameters().add(ClientStateParameter.SPEEDBET_ORDER_STATE_STAKE_CHANGED);
        		break;

        	case SPEED_BET_EXPIRY_VALUE_CHANGED:
        		model.getClientStateParameters().add(ClientStateParameter.SPEEDBET_ORDER_STATE_TENOR_CHANGED);
        		break;

        	case SPEED_BET_QUANTITY_VALUE_CHANGED_TO_ORIGINAL:
        		// Reverting the stake clears only STAKE_CHANGED; STAKE_ACTIVATED stays set once
        		// any quantity request has been seen.
        		model.getClientStateParameters().remove(ClientStateParameter.SPEEDBET_ORDER_STATE_STAKE_CHANGED);
        		break;

        	case SPEED_BET_EXPIRY_VALUE_SET_TO_ORIGINAL:
        		// Likewise, TENOR_ACTIVATED survives a reset of the expiry to its original value.
        		model.getClientStateParameters().remove(ClientStateParameter.SPEEDBET_ORDER_STATE_TENOR_CHANGED);
        		break;
        }
	}

}
