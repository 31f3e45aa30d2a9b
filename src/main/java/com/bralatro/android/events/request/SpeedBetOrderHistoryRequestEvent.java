/*
 * Requests the first page of speedbet orders, from index 0 to the current speedbet history page
 * size.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.model.AppModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetSpeedbetsRequestProto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;

public class SpeedBetOrderHistoryRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * Holds no state, so subscribe and unsubscribe produce events whose messages are identical.
     */
    public static SpeedBetOrderHistoryRequestEvent subscribe() {
        SpeedBetOrderHistoryRequestEvent event = new SpeedBetOrderHistoryRequestEvent();
        return event;
    }

    public static SpeedBetOrderHistoryRequestEvent unsubscribe() {
        SpeedBetOrderHistoryRequestEvent event = new SpeedBetOrderHistoryRequestEvent();
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        GetSpeedbetsRequestProto.Builder request = new GetSpeedbetsRequestProto.Builder();

        PageSpecifierProto.Builder pageSpecifierBuilder = new PageSpecifierProto.Builder();
        pageSpecifierBuilder.startIndex = 0;
        // Reads the page size each time createMessage runs rather than when the event is built, so
        // it reflects the value at send time.
        pageSpecifierBuilder.endIndex = AppModel.instance.getSpeedBetHistoryPageSize();
        request.pageSpecifier = pageSpecifierBuilder.build();
        // Sent with MessageType GET_SPEEDBET_REQUEST and without setting requestEvent on the
        // message.
        return ServerMessage.create(request.build(), 1, MessageType.GET_SPEEDBET_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        //Required but not used
    }
}
