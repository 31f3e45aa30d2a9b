/*
 * Request event that turns the cash balance subscription on or off. subscribe or unsubscribe fixes
 * the enable flag, and createMessage copies it into a CashBalanceSubscriptionRequestProto sent as
 * a CASH_BALANCE_SUBSCRIPTION_REQUEST.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.CashBalanceSubscriptionRequestProto;

public class CashBalanceRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * The flag defaults to false, so only subscribe() yields a message that enables the
     * subscription.
     */
    private boolean enable;

    public static CashBalanceRequestEvent subscribe() {
        CashBalanceRequestEvent event = new CashBalanceRequestEvent();
        event.enable = true;
        return event;
    }

    public static CashBalanceRequestEvent unsubscribe() {
        CashBalanceRequestEvent event = new CashBalanceRequestEvent();
        event.enable = false;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        CashBalanceSubscriptionRequestProto.Builder builder = new CashBalanceSubscriptionRequestProto.Builder();
        builder.enable = enable;
        return ServerMessage.create(builder.build(), 1, MessageType.CASH_BALANCE_SUBSCRIPTION_REQUEST);
    }

    /**
     * This request keeps no event info, so the wrapper is ignored.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
