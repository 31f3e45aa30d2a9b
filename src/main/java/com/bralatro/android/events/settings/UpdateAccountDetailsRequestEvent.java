/*
 * Request event that sends one kind of account update to the server: liquidation method, account
 * netting, or loss limits. create reads just the value for the chosen UpdateAccountDetailsType
 * from an AccountSettingsModel, and createMessage later copies that same value into an
 * UpdateAccountDataRequestProto, so the model's state is captured when the event is created, not
 * when the message is built.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.account.UpdateAccountDetailsType;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UpdateAccountDataRequestProto;
import com.bralatro.iphone.api.protos.attributes.AccountLiquidationProto;
import com.bralatro.iphone.api.protos.attributes.AccountLossLimitRequestProto;
import com.bralatro.iphone.api.protos.attributes.ActiveLossLimitProto;

import java.util.List;

public class UpdateAccountDetailsRequestEvent extends AnEvent implements IRequestEvent {
	
    /**
     * Chooses which of the three value fields createMessage sends; the others keep their defaults.
     */
    UpdateAccountDetailsType updateType;
	AccountLiquidationProto liquidationProto;
	boolean accountNettingEnabled;
	List<ActiveLossLimitProto> requestedLossLimits;

    private boolean holdingCostsModifyGslo;
	
	public static UpdateAccountDetailsRequestEvent create(AccountSettingsModel accountSettingsModel, UpdateAccountDetailsType detailsToUpdate){
    	UpdateAccountDetailsRequestEvent requestEvent = new UpdateAccountDetailsRequestEvent();

		// A null type throws here; a type outside the three leaves every value field at its
		// default yet is still stored in updateType.
		if(detailsToUpdate.equals(UpdateAccountDetailsType.LIQUIDATION_METHOD)){
			// Built now from the model's current liquidation settings.
			requestEvent.liquidationProto = accountSettingsModel.buildAccountLiquidationProto().build();
		}else if(detailsToUpdate.equals(UpdateAccountDetailsType.ACCOUNT_NETTING)){
			requestEvent.accountNettingEnabled = accountSettingsModel.getLocalAccountNettingEnabled();
		}else if(detailsToUpdate.equals(UpdateAccountDetailsType.LOSS_LIMITS)){
			requestEvent.requestedLossLimits = accountSettingsModel.losslimits.getRequestedLossLimits();
		}
		requestEvent.updateType = detailsToUpdate;
		return requestEvent;
    }

	@Override
	public ServerMessage createMessage() {
		UpdateAccountDataRequestProto.Builder builder = new UpdateAccountDataRequestProto.Builder();

        // This must branch the same way as create. Any other updateType sends a request with
        // no field set.
        if(updateType.equals(UpdateAccountDetailsType.LIQUIDATION_METHOD)){
			builder.accountLiquidation = liquidationProto;
		}else if(updateType.equals(UpdateAccountDetailsType.ACCOUNT_NETTING)){
			builder.accountNettingEnabled = accountNettingEnabled;
		}else if(updateType.equals(UpdateAccountDetailsType.LOSS_LIMITS)){
			// Wraps the stored list in a loss-limit request proto, since the message field takes
			// that wrapper rather than the bare list.
			builder.accountLossLimits = new AccountLossLimitRequestProto.Builder().requestedLossLimits(requestedLossLimits).build();
		}

		return ServerMessage.create(
                builder.build(),
                1,
                MessageType.UPDATE_ACCOUNT_DATA_REQUEST
        ).setBlocking();
	}

	@Override
	public void setEventInfo(EventInfoWrapper eventInfo) { /* not used */ }
}
